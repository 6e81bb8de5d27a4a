/**
 * Describes an 8-bit image buffer and supplies static passes over luminance planes whose rows are
 * padded to a multiple of 4 bytes. poolMinMax gathers per-block maxima and minima, minFilter and
 * maxFilter take 3 by 3 neighbourhood extremes, clampNeighbors limits how far a sample may stand
 * above its neighbours, and applyMask marks each sample against its block's threshold. Each static
 * method takes its dimensions as a Point with col and row and derives the same padded stride.
 * Bytes are compared as signed Java values, so a stored 200 reads as -56.
 */
public class ImageBuffer {
    public int width;
    public int height;
    public int bitsPerPixel;
    public int stride;
    public byte[] data;

    public ImageBuffer() {
    }

    public ImageBuffer(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
        bitsPerPixel = 8;
        // Bits per row are rounded up to whole bytes, then to a multiple of 4: width 241 gives 241
        // bytes and a stride of 244.
        stride = (this.width * bitsPerPixel + 7 >> 3) + 3 >> 2 << 2;
    }

    // Limits how far a sample may exceed its neighbours, using a forward and a backward pass
    public static void clampNeighbors(Point resolution, byte[] planeData) {
        final int maxDiff = 10;
        int column;
        int row;
        int index;
        // Row stride padded to a multiple of 4, the same stride the constructor gives 8-bit
        // samples.
        int aligned = (resolution.col + 3) / 4 * 4;
        boolean FLAG;
        column = 0;
        FLAG = Config.flag;
        // Forward pass over the top row: a right neighbour more than 10 above its left is lowered
        // to left + 10, so 50, 80, 90 becomes 50, 60, 70; otherwise a left sample more than 10
        // above its right is lowered instead.
        for (; column < resolution.col - 1; column++) {
            boolean checkRight = true;
            if (planeData[column] + maxDiff < planeData[column + 1]) {
                planeData[column + 1] = (byte) (planeData[column] + maxDiff);
                checkRight = FLAG;
            }
            if (checkRight && planeData[column] - planeData[column + 1] > maxDiff) {
                planeData[column] = (byte) (planeData[column + 1] + maxDiff);
            }
            if (FLAG) break;
        }
        row = 1;
        // Interior rows, top to bottom and left to right: each sample is lowered to at most 10
        // above its left, right, upper and lower neighbours in turn, and because left and upper
        // samples are already updated, low values spread right and down.
        for (; row < resolution.row - 1; row++) {
            int offset = row * aligned + 1;
            column = 1;
            while (column < resolution.col - 1) {
                if (planeData[offset] - planeData[offset - 1] > maxDiff) {
                    planeData[offset] = (byte) (planeData[offset - 1] + maxDiff);
                }
                if (planeData[offset] - planeData[offset + 1] > maxDiff) {
                    planeData[offset] = (byte) (planeData[offset + 1] + maxDiff);
                }
                if (planeData[offset] - planeData[offset - aligned] > maxDiff) {
                    planeData[offset] = (byte) (planeData[offset - aligned] + maxDiff);
                }
                if (planeData[offset] - planeData[offset + aligned] > maxDiff) {
                    planeData[offset] = (byte) (planeData[offset + aligned] + maxDiff);
                }
                offset++;
                column++;
                if (FLAG) break;
            }
            if (FLAG) break;
        }
        // Bottom row: the same left-right rule as the top row, plus a limit against the sample
        // above.
        index = (resolution.row - 1) * aligned;
        for (column = 0; column < resolution.col - 1; column++) {
            boolean checkRight = true;
            if (planeData[index] + maxDiff < planeData[index + 1]) {
                planeData[index + 1] = (byte) (planeData[index] + maxDiff);
                checkRight = FLAG;
            }
            if (checkRight && planeData[index] - planeData[index + 1] > maxDiff) planeData[index] = (byte) (planeData[index + 1] + maxDiff);
            if (planeData[index] - planeData[index - aligned] > maxDiff) planeData[index] = (byte) (planeData[index - aligned] + maxDiff);
            index++;
            if (FLAG) break;
        }
        // The backward passes start here: the bottom row, right to left, lowers each left
        // neighbour to at most 10 above the current sample.
        index = (resolution.row - 1) * aligned + resolution.col - 2;
        column = resolution.col - 2;
        while (column > 0) {
            if (planeData[index] + maxDiff < planeData[index - 1]) {
                planeData[index - 1] = (byte) (planeData[index] + maxDiff);
            }
            index--;
            column--;
            if (FLAG)
                break;
        }
        row = resolution.row - 2;
        // Interior rows bottom to top and right to left, limited against the right and lower
        // neighbours, so low values also spread up and left.
        while (row > 0) {
            index = row * aligned + resolution.col - 2;
            column = resolution.col - 2;
            while (column > 0) {
                if (planeData[index] - planeData[index + 1] > maxDiff) planeData[index] = (byte) (planeData[index + 1] + maxDiff);
                if (planeData[index] - planeData[index + aligned] > maxDiff)
                    planeData[index] = (byte) (planeData[index + aligned] + maxDiff);
                index--;
                column--;
                if (FLAG)
                    break;
            }
            row--;
            if (FLAG)
                break;
        }
        // Top row right to left, against the left neighbour and the sample below. Every step only
        // lowers values, and the plane needs at least 2 rows, because the top and bottom passes
        // read the row below or above.
        index = resolution.col - 1;
        column = resolution.col - 1;
        while (column > 0) {
            if (planeData[index] + maxDiff < planeData[index - 1]) {
                planeData[index - 1] = (byte) (planeData[index] + maxDiff);
            }
            if (planeData[index] - planeData[index + aligned] > maxDiff) planeData[index] = (byte) (planeData[index + aligned] + maxDiff);
            index--;
            column--;
            if (FLAG)
                break;
        }
    }

    /**
     * Samples every second row and column of the area covered by whole blocks, and raises max or
     * lowers min of block (row >> log2Block, column >> log2Block). The caller must preset max and
     * min, because values are only updated. log2Block must be at least 1 so that each block's
     * first row is among the even rows visited.
     */
    public static void poolMinMax(Point size, byte[] luminance, Point block, int log2Block, byte[] max, byte[] min) {
        final int ROW_STEP = 2;
        boolean FLAG = Config.flag;
        int srcW = size.col;
        int srcH = size.row;
        int srcStride = (srcW + 3) / 4 * 4;
        int dstStride = (block.col + 3) / 4 * 4;
        int bh = block.row << log2Block;
        int bw = block.col << log2Block;
        int blockWidth = 1 << log2Block;
        // Starts one row before 0, so the first block row's increment lands on index 0.
        int dIdx = -dstStride;
        int dx = 0;
        for (int row = 0; row < bh; row += ROW_STEP) {
            // True only on a block's first row: with 8-row blocks, row 16 moves dIdx to block row
            // 2.
            if (row >> log2Block << log2Block == row) {
                dIdx += dstStride;
            }
            int blockSrcIdx = row * srcStride;
            dx = 0;
            while (dx < bw) {
                // Columns past the last whole block are not sampled: with block.col 12 and 8-pixel
                // blocks, bw is 96, so columns 96 to 99 of a 100-wide plane are skipped.
                int dstIdx = dIdx + (dx >> log2Block);
                if (max[dstIdx] < luminance[blockSrcIdx]) {
                    max[dstIdx] = luminance[blockSrcIdx];
                }
                if (min[dstIdx] > luminance[blockSrcIdx]) {
                    min[dstIdx] = luminance[blockSrcIdx];
                }
                // The two increments match the step of 2 in dx.
                blockSrcIdx++;
                dx += ROW_STEP;
                blockSrcIdx++;
                if (FLAG) break;
            }
            if (FLAG) break;
        }
        // Rows below the last full block row go into the last block row
        for (int row = bh; row < srcH; row += ROW_STEP) {
            int blockSrcIdx = row * srcStride;
            dx = 0;
            while (dx < bw) {
                int dstIdx = dIdx + (dx >> log2Block);
                if (max[dstIdx] < luminance[blockSrcIdx]) {
                    max[dstIdx] = luminance[blockSrcIdx];
                }
                if (min[dstIdx] > luminance[blockSrcIdx]) {
                    min[dstIdx] = luminance[blockSrcIdx];
                }
                blockSrcIdx++;
                dx += ROW_STEP;
                blockSrcIdx++;
                if (FLAG) break;
            }
            if (FLAG) break;
        }
    }

    public static int min(int a, int b) {
        return a > b ? b : a;
    }

    // 3x3 minimum filter
    public static void minFilter(Point size, byte[] input, byte[] output) {
        boolean FLAG = Config.flag;
        int width = size.col;
        int height = size.row;
        int stride = (width + 3) / 4 * 4;
        int[] colStart = new int[3];
        byte[] minCol = new byte[width];
        // Each output row first takes the column-wise minimum over rows y-1 to y+1, clipped to the
        // plane, so the top and bottom rows use only 2 rows.
        for (int y = 0; y < height; y++) {
            int startRow = y - 1 > 0 ? y - 1 : 0;
            int endRow = min(height, y + 2);
            int rows = endRow - startRow;
            int base = startRow * stride;
            colStart[0] = startRow * stride;
            for (int i = 1; i < rows; i++) {
                colStart[i] = colStart[i - 1] + stride;
                if (FLAG) break;
            }
            for (int x = width - 1; x >= 0; x--) {
                minCol[x] = input[base + x];
                if (FLAG) break;
            }
            for (int k = 1; k < rows; k++) {
                int colIndex = colStart[k];
                for (int x = 0; x < width; x++) {
                    if (minCol[x] > input[colIndex + x]) {
                        minCol[x] = input[colIndex + x];
                    }
                    if (FLAG) break;
                }
                if (FLAG) break;
            }
            int outPos = y * stride;
            int start = 0;
            // Edge columns: output 0 takes the minimum of columns 0 and 1, and output 1 of columns
            // 0 to 2; this already reads minCol[2], so width must be at least 3.
            while (start < 2) {
                int limit = start + 2;
                output[outPos] = minCol[0];
                int ix = 0;
                while (ix < limit) {
                    if (output[outPos] > minCol[ix]) {
                        output[outPos] = minCol[ix];
                    }
                    ix++;
                    if (FLAG) break;
                }
                outPos++;
                start++;
                if (FLAG) break;
            }
            int ix = 2;
            while (ix < width - 1) {
                int hi = ix + 1;
                // The previous minimum carries over unless the column that left the window held it
                boolean rescan = true;
                // For minCol 5, 3, 7, 4 at ix 2, the previous result 3 differs from the leaving 5,
                // so 3 is carried and compared with 4.
                if (output[outPos - 1] != minCol[ix - 2]) {
                    output[outPos] = output[outPos - 1];
                    rescan = false;
                    if (output[outPos] > minCol[hi]) {
                        output[outPos] = minCol[hi];
                        rescan = FLAG;
                    }
                }
                if (rescan) {
                    output[outPos] = minCol[ix - 1];
                    int ip = ix;
                    while (ip <= hi) {
                        if (output[outPos] > minCol[ip]) {
                            output[outPos] = minCol[ip];
                        }
                        ip++;
                        if (FLAG) break;
                    }
                }
                outPos++;
                ix++;
                if (FLAG) break;
            }
            // Last column: the window shrinks to columns width-2 and width-1, so only ix is added.
            boolean rescan = true;
            if (output[outPos - 1] != minCol[ix - 2]) {
                output[outPos] = output[outPos - 1];
                rescan = false;
                if (output[outPos] > minCol[ix]) {
                    output[outPos] = minCol[ix];
                    rescan = FLAG;
                }
            }
            if (rescan) {
                output[outPos] = minCol[ix - 1];
                if (output[outPos] > minCol[ix]) {
                    output[outPos] = minCol[ix];
                }
            }
            if (FLAG) break;
        }
    }

    // 3x3 maximum filter
    public static void maxFilter(Point size, byte[] input, byte[] output) {
        boolean FLAG = Config.flag;
        int[] colStart = new int[3];
        int width = size.col;
        int height = size.row;
        int stride = (width + 3) / 4 * 4;
        byte[] maxCol = new byte[width];
        for (int y = 0; y < height; y++) {
            int startRow = y - 1 > 0 ? y - 1 : 0;
            int endRow = min(height, y + 2);
            int rows = endRow - startRow;
            int base = startRow * stride;
            colStart[0] = startRow * stride;
            for (int i = 1; i < rows; i++) {
                colStart[i] = colStart[i - 1] + stride;
                if (FLAG) break;
            }
            for (int x = width - 1; x >= 0; x--) {
                maxCol[x] = input[base + x];
                if (FLAG) break;
            }
            for (int k = 1; k < rows; k++) {
                int colIndex = colStart[k];
                for (int x = width - 1; x >= 0; x--) {
                    if (maxCol[x] < input[colIndex + x]) {
                        maxCol[x] = input[colIndex + x];
                    }
                    if (FLAG) break;
                }
                if (FLAG) break;
            }
            int outPos = y * stride;
            int start = 0;
            while (start < 2) {
                int limit = start + 2;
                output[outPos] = maxCol[0];
                int ix = 0;
                while (ix < limit) {
                    if (output[outPos] < maxCol[ix]) {
                        output[outPos] = maxCol[ix];
                    }
                    ix++;
                    if (FLAG) break;
                }
                outPos++;
                start++;
                if (FLAG) break;
            }
            int ix = 2;
            while (ix < width - 1) {
                int hi = ix + 1;
                boolean rescan = true;
                // Besides the case where the leaving column did not hold the maximum, the carry
                // also holds when column ix, still inside the window, equals it.
                if ((output[outPos - 1] != maxCol[ix - 2]) || (output[outPos - 1] == maxCol[ix])) {
                    output[outPos] = output[outPos - 1];
                    rescan = false;
                    if (maxCol[hi] > output[outPos]) {
                        output[outPos] = maxCol[hi];
                        rescan = FLAG;
                    }
                }
                if (rescan) {
                    output[outPos] = maxCol[ix - 1];
                    int ip = ix;
                    while (ip <= hi) {
                        if (output[outPos] < maxCol[ip]) {
                            output[outPos] = maxCol[ip];
                        }
                        ip++;
                        if (FLAG) break;
                    }
                }
                outPos++;
                ix++;
                if (FLAG) break;
            }
            boolean rescan = true;
            if ((output[outPos - 1] != maxCol[ix - 2]) || (output[outPos - 1] == maxCol[ix])) {
                output[outPos] = output[outPos - 1];
                rescan = false;
                if (maxCol[ix] > output[outPos]) {
                    output[outPos] = maxCol[ix];
                    rescan = FLAG;
                }
            }
            if (rescan) {
                output[outPos] = maxCol[ix - 1];
                if (output[outPos] < maxCol[ix]) {
                    output[outPos] = maxCol[ix];
                }
            }
            if (FLAG) break;
        }
    }

    // Stores in the lowest bit of each sample whether it lies above its block's threshold
    public static void applyMask(Point size, byte[] image, int log2Block, Point maskBlocks, byte[] mask) {
        boolean FLAG = Config.flag;
        int resultStride = (size.col + 3) / 4 * 4;
        int maskStride = (maskBlocks.col + 3) / 4 * 4;
        int height = size.row;
        int width = size.col;
        int blockW = 1 << log2Block;
        int fullCols = width >> log2Block;
        int leftoverCols = width - (fullCols << log2Block);
        int blockZ = maskBlocks.row << log2Block;
        for (int y = 0; y < height; y++) {
            // Rows past the mask's last block row reuse that row's thresholds.
            int ny = y >= blockZ ? blockZ - 1 : y;
            int maskRow = ny >> log2Block;
            int mi = maskRow * maskStride;
            int idx = y * resultStride;
            for (int bx = fullCols; bx > 0; bx--) {
                int thr = mask[mi++];
                int t32 = thr << 8 | thr;
                for (int ix = blockW; ix > 0; ix--) {
                    // A sample equal to the threshold gets bit 0 cleared, and only greater samples
                    // set it; the other bits are kept, and the comparison includes the old bit 0.
                    if (image[idx] <= thr) {
                        image[idx] &= 0xFE;
                        if (FLAG) image[idx] |= 0x01;
                    } else {
                        image[idx] |= 0x01;
                    }
                    idx++;
                    if (FLAG) break;
                }
                if (FLAG) break;
            }
            if (leftoverCols > 0) {
                // Columns past the last whole block reuse the last full block's threshold, so at
                // least one full block column is needed.
                int thr = mask[mi - 1];
                for (int bx = 0; bx < leftoverCols; bx++) {
                    int diff = thr - image[idx];
                    // Branch-free form of the test above: with threshold 40, sample 41 gives diff
                    // -1 and bit 1, and sample 40 gives diff 0 and bit 0.
                    int bit = (diff >> 31) & 1;
                    image[idx] = (byte) ((image[idx] & 0xFE) | bit);
                    idx++;
                    if (FLAG) break;
                }
            }
            if (FLAG) break;
        }
    }
}
