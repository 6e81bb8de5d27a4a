/**
 * Builds integral images over a rectangle of an 8-bit luminance buffer, so that the sum and the
 * sum of squares of any sub-rectangle each take four lookups. init records the region and the
 * padded row stride, then fills both tables through computeTables. getRectStats and getRectSum
 * only read the tables, so they need init to have run. Both tables are (width+1) by (height+1),
 * with a zero first row and column.
 */
public class SummedAreaTable {
   Region bounds;
   Point source;
  int sums[] = null;
  int squaredSums[] = null;
  int width;      
  int height;

  SummedAreaTable() {
  }

  void init(byte[] argbData, Point dimensions, Point source, Region bounds)
  {
     this.bounds = bounds;
     width = this.bounds.width();
     height = this.bounds.height();

     // The row stride is rounded up to a multiple of 4. For example, a width of 17 gives a stride
     // of 20.
     int realwidth = (dimensions.col + 3) / 4 * 4; // width of argbData is not necessarily a multiple of 4

     this.source = source;
     computeTables(argbData, realwidth);
  }

  void computeTables(byte[] bytes, int realwidth) {
	  boolean aborted = ImageProcessor.aborted;
	  
    byte[] luminances = bytes;

    int[] squares = new int[256];
    for(int i=0; (i < 256) && (!aborted); i++) {
      squares[i] = i*i;
      
    }

    int dx = width+1;

    sums = null;
    squaredSums = null;

    // Row 0 and column 0 stay zero from allocation. This lets the recurrence read the previous row
    // and column without special cases at the edges.
    sums = new int[( width+1 )*( height+1 )];
    squaredSums = new int[( width+1 )*( height+1 )];

    int index, pindex;
    int sq_index, sq_pindex;
    int ota;

    // Columns are processed in groups of 4; the remaining columns one at a time.
    int unroll = 4;
    // For example, a width of 10 gives 2 groups of four and 2 leftover columns.
    int lastUnrollStart = width/unroll;

    int bytePad = width-lastUnrollStart*unroll;

    for(int i=1; i <= height; i++) {
      index = i*dx; pindex = index-dx;                  // current row and previous row
      sq_index = i*dx; sq_pindex = sq_index-dx;         // and for squares
      // The image row is bounds.top-source.row+i-1 and the column is bounds.left-source.col, so
      // source is the position of the image's first pixel in region coordinates.
      ota=(bounds.top-source.row+i-1)*realwidth+bounds.left-source.col;   // start of this row in the image
      sums[index] = 0;
      squaredSums[sq_index]=0;

      for(int j=0; j < lastUnrollStart; j++){
          // rowSum starts as the running sum of the current row so far. Each new cell is the cell
          // above it plus that running sum.
          int rowSum = sums[index] + luminances[ota] - sums[pindex];
          int rowSquares = squaredSums[sq_index] + squares[luminances[ota]] - squaredSums[sq_pindex];
          sums[index+1] = sums[pindex+1] + rowSum;
          squaredSums[sq_index+1] = squaredSums[sq_pindex+1] + rowSquares;
          rowSum += luminances[ota+1];
          rowSquares += squares[luminances[ota+1]];
          sums[index+2] = sums[pindex+2] + rowSum;
          squaredSums[sq_index+2] = squaredSums[sq_pindex+2] + rowSquares;
          rowSum += luminances[ota+2];
          rowSquares += squares[luminances[ota+2]];
          sums[index+3] = sums[pindex+3] + rowSum;
          squaredSums[sq_index+3] = squaredSums[sq_pindex+3] + rowSquares;
          sums[index+4] = sums[pindex+4] + rowSum + luminances[ota+3];
          squaredSums[sq_index+4] = squaredSums[sq_pindex+4] + rowSquares + squares[luminances[ota+3]];

          ota+=unroll;
          index+=unroll; sq_index+=unroll;
          pindex+=unroll; sq_pindex+=unroll;
		  if (aborted) {break;}
      }

      // The leftover columns use the four-term recurrence instead of the running row sum.
      for(int j=0; j < bytePad; j++){
            // summedarea(x,y) = summedarea(x,y-1)-summedarea(x-1,y-1)+summedarea(x-1,y)+region(x,y)
            sums[index+1] = sums[pindex+1] - sums[pindex] + sums[index] + luminances[ota];
            index++; pindex++;
            squaredSums[sq_index+1] = squaredSums[sq_pindex+1] - squaredSums[sq_pindex] + squaredSums[sq_index] + squares[luminances[ota]];
            sq_index++; sq_pindex++;
            ota++;
            if (aborted) {break;}
      }
      if (aborted) {break;}
    }
  }

  int getRectStats(Region rect, int[] results) {
    // An empty or inverted rectangle zeroes all three results and returns 0.
    int area = ( rect.right-rect.left )*( rect.bottom-rect.top );
    if (area <= 0) {
      results[0] = results[1] = results[2] = 0;

      return 0;
    }
    // Table indexes are region-relative. Subtracting bounds.left lets rect.left and rect.right be
    // added directly. For example, with bounds.left 10, bounds.top 5 and width 20, rect.top 7
    // gives 2*21-10 = 32, and adding rect.left 12 gives 34, which is row 2, column 2.
    int upper = (rect.top - bounds.top ) * (width + 1) - bounds.left;
    int lower = (rect.bottom - bounds.top ) * (width + 1) - bounds.left;
    results[0] = area;
    // By inclusion-exclusion this is the sum over rows top to bottom-1 and columns left to
    // right-1, so right and bottom are exclusive.
    results[1] = sums[lower + rect.right] - sums[upper + rect.right] - sums[lower + rect.left] + sums[upper + rect.left];
    results[2] = squaredSums[lower + rect.right] - squaredSums[upper + rect.right] - squaredSums[lower + rect.left] + squaredSums[upper + rect.left];
    return 1;
  }

  int getRectSum(Region rect, int[] results) {
    // With no area check here, rect must be non-empty and lie inside bounds. Only results[0] is
    // written.
    int upper = (rect.top - bounds.top) * (width + 1) - bounds.left;
    int lower = (rect.bottom - bounds.top) * (width + 1) - bounds.left;

    results[0] = sums[lower + rect.right] - sums[upper + rect.right] - sums[lower + rect.left]  + sums[upper + rect.left];
    return 1;
  }
}
