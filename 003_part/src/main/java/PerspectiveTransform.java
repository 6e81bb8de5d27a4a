/**
 * Holds a 2D projective mapping as eight Fixed elements with an implied constant 1 in the
 * denominator, so a point maps to ((p0 + p2·x + p4·y) / w, (p1 + p3·x + p5·y) / w) with w = 1 +
 * p6·x + p7·y. The elements start as the identity and are rebuilt by setFromQuads, setElements,
 * invertFrom, multiplyBy or scale. updateCoefficients must then copy them into long coefficients,
 * because mapPoint and computeScanline read only those longs. computeScanline also keeps per-row
 * accumulators between calls, so a run of rows starts with step 0 and then advances one row per
 * call.
 */
public class PerspectiveTransform
{
    /**
     * Elements of the mapping: p0 and p1 translate, p2 to p5 form the linear block with p2 and p5
     * on its diagonal, and p6 and p7 weight x and y in the denominator.
     */
    Fixed p0;
    Fixed p1;
    Fixed p2;
    Fixed p3;
    Fixed p4;
    Fixed p5;
    Fixed p6;
    Fixed p7;
    /**
     * Long copies of p0..p7 written by updateCoefficients; the four linear terms are shifted right
     * 8 bits relative to origin and weight.
     */
    long originX;
    long originY;
    long scaleX;
    long skewY;
    long skewX;
    long scaleY;
    long weightX;
    long weightY;
    /**
     * Scanline accumulators: xNum, yNum and wDen hold the row's share of each numerator and of w,
     * and the Start, End and Mid groups hold the column share at the two ends and the middle of
     * the row, with all inputs scaled by 256.
     */
    long xNum;
    long yNum;
    long wDen;
    long xNumStart;
    long yNumStart;
    long wDenStart;
    long xNumEnd;
    long yNumEnd;
    long wDenEnd;
    long xNumMid;
    long yNumMid;
    long wDenMid;
    
    PerspectiveTransform() {
        this.p0 = new Fixed();
        this.p1 = new Fixed();
        this.p2 = new Fixed();
        this.p3 = new Fixed();
        this.p4 = new Fixed();
        this.p5 = new Fixed();
        this.p6 = new Fixed();
        this.p7 = new Fixed();
        this.p0.set(Fixed.ZERO);
        this.p1.set(Fixed.ZERO);
        this.p2.set(Fixed.ONE);
        this.p3.set(Fixed.ZERO);
        this.p4.set(Fixed.ZERO);
        this.p5.set(Fixed.ONE);
        this.p6.set(Fixed.ZERO);
        this.p7.set(Fixed.ZERO);
    }
    
    /**
     * Copies the elements and long coefficients but not the scanline accumulators, so
     * computeScanline on the copy must begin with step 0.
     */
    void copyFrom(final PerspectiveTransform other) {
        this.p0.set(other.p0);
        this.p1.set(other.p1);
        this.p2.set(other.p2);
        this.p3.set(other.p3);
        this.p4.set(other.p4);
        this.p5.set(other.p5);
        this.p6.set(other.p6);
        this.p7.set(other.p7);
        this.originX = other.originX;
        this.originY = other.originY;
        this.scaleX = other.scaleX;
        this.skewY = other.skewY;
        this.skewX = other.skewX;
        this.scaleY = other.scaleY;
        this.weightX = other.weightX;
        this.weightY = other.weightY;
    }
    
    /**
     * Must run after any change to p0..p7, since mapPoint and computeScanline see only these
     * longs. The linear terms drop 8 bits because computeScanline multiplies x and y by 256 (x <<
     * 8), which brings the product back in line with the unshifted origin terms.
     */
    void updateCoefficients() {
        this.originX = Fixed.toLong(this.p0);
        this.originY = Fixed.toLong(this.p1);
        this.scaleX = Fixed.toLong(this.p2) >> 8;
        this.skewY = Fixed.toLong(this.p3) >> 8;
        this.skewX = Fixed.toLong(this.p4) >> 8;
        this.scaleY = Fixed.toLong(this.p5) >> 8;
        this.weightX = Fixed.toLong(this.p6);
        this.weightY = Fixed.toLong(this.p7);
    }
    
    /**
     * Both numerators share the denominator 2^24 + ((weightX·x + weightY·y) >> 16); results are
     * truncated by integer division, and out needs at least two slots.
     */
    void mapPoint(final int x, final int y, final int[] out) {
        final int denominator = (int)(16777216L + (this.weightX * x + this.weightY * y >> 16));
        out[0] = (int)((this.originX + this.scaleX * x + this.skewX * y) / denominator);
        out[1] = (int)((this.originY + this.skewY * x + this.scaleY * y) / denominator);
    }
    
    // maps the row from startX to endX exactly at both ends and the middle, and interpolates quadratically in between
    void computeScanline(final int startX, final int endX, final int row, final int[] xs, final int[] ys, final int step) {
        final boolean flag = MathFlags.flag;
        final int span = endX - startX;
        // Step 0 rebuilds every accumulator for row; any other step value only advances the row
        // share by one row, so callers must walk consecutive rows after a single step-0 call.
        if (step == 0) {
            this.xNum = this.originX + this.skewX * (row << 8);
            this.yNum = this.originY + this.scaleY * (row << 8);
            this.wDen = this.weightY * (row << 8);
            this.xNumStart = this.scaleX * (startX << 8);
            this.yNumStart = this.skewY * (startX << 8);
            this.wDenStart = this.weightX * (startX << 8);
            this.xNumEnd = this.scaleX * (endX << 8);
            this.yNumEnd = this.skewY * (endX << 8);
            this.wDenEnd = this.weightX * (endX << 8);
            // The middle column uses (startX + endX) << 7, the average column times 256: startX 10
            // and endX 30 give 40 << 7 = 5120 = 20 · 256.
            this.xNumMid = this.scaleX * (startX + endX << 7);
            this.yNumMid = this.skewY * (startX + endX << 7);
            this.wDenMid = this.weightX * (startX + endX << 7);
            if (flag) {
                this.xNum += this.skewX << 8;
                this.yNum += this.scaleY << 8;
                this.wDen += this.weightY << 8;
            }
        }
        else {
            this.xNum += this.skewX << 8;
            this.yNum += this.scaleY << 8;
            this.wDen += this.weightY << 8;
        }
        // Three exact projections, at the start, end and middle of the row, anchor the curve, each
        // divided by its own w so the perspective is exact at those points.
        final long startW = 16777216L + (this.wDen + this.wDenStart >> 16);
        final int startMappedX = (int)((this.xNum + this.xNumStart) / startW);
        final int startMappedY = (int)((this.yNum + this.yNumStart) / startW);
        final long endW = 16777216L + (this.wDen + this.wDenEnd >> 16);
        final int endMappedX = (int)((this.xNum + this.xNumEnd) / endW);
        final int endMappedY = (int)((this.yNum + this.yNumEnd) / endW);
        final long midW = 16777216L + (this.wDen + this.wDenMid >> 16);
        final int midMappedX = (int)((this.xNum + this.xNumMid) / midW);
        final int midMappedY = (int)((this.yNum + this.yNumMid) / midW);
        // halfDelta is half the end-minus-start change and curve is how far the middle sits off
        // that chord, so the parabola passes through all three anchors.
        final int halfDeltaX = (endMappedX - startMappedX) / 2;
        final int curveX = endMappedX - midMappedX - halfDeltaX;
        final int halfDeltaY = (endMappedY - startMappedY) / 2;
        final int curveY = endMappedY - midMappedY - halfDeltaY;
        int i = 0;
        // offset runs from -span to span in steps of 2: i = 0 gives end − 2·halfDelta (the start
        // when the change is even, e.g. start 3, end 11 gives 3), i = span/2 gives the middle and
        // i = span gives the end. xs and ys need span + 1 entries.
        while (i <= span) {
            final int offset = (i << 1) - span;
            final int offsetSquared = offset * offset;
            xs[i] = (curveX * offsetSquared / span + halfDeltaX * offset) / span + midMappedX;
            ys[i] = (curveY * offsetSquared / span + halfDeltaY * offset) / span + midMappedY;
            ++i;
            if (flag) {
                break;
            }
        }
    }
    
    /**
     * Replaces this with the composition that applies this first and other second. Each new
     * element is other's row applied to this's homogeneous rows, and all are divided by terms[9],
     * the new constant term of w, so the implied 1 holds again; for affine inputs terms[9] is 1
     * and p6 and p7 stay 0.
     */
    void multiplyBy(final PerspectiveTransform other) {
        final boolean flag = MathFlags.flag;
        final Fixed[] terms = new Fixed[11];
        final Fixed[] temp = new Fixed[3];
        for (int i = 0; i < 3; ++i) {
            temp[i] = new Fixed();
            if (flag) {
                break;
            }
        }
        // terms[1] is other's x row applied to this's translation: other.p2·p0 + other.p4·p1 +
        // other.p0.
        Fixed.multiplyInto(other.p2, this.p0, temp[0]);
        Fixed.multiplyInto(other.p4, this.p1, temp[1]);
        Fixed.addTo(temp[0], temp[1]);
        terms[1] = Fixed.add(temp[0], other.p0);
        Fixed.multiplyInto(other.p3, this.p0, temp[0]);
        Fixed.multiplyInto(other.p5, this.p1, temp[1]);
        Fixed.addTo(temp[0], temp[1]);
        terms[2] = Fixed.add(temp[0], other.p1);
        Fixed.multiplyInto(other.p2, this.p2, temp[0]);
        Fixed.multiplyInto(other.p4, this.p3, temp[1]);
        Fixed.multiplyInto(other.p0, this.p6, temp[2]);
        Fixed.addTo(temp[0], temp[1]);
        terms[3] = Fixed.add(temp[0], temp[2]);
        Fixed.multiplyInto(other.p3, this.p2, temp[0]);
        Fixed.multiplyInto(other.p5, this.p3, temp[1]);
        Fixed.multiplyInto(other.p1, this.p6, temp[2]);
        Fixed.addTo(temp[0], temp[1]);
        terms[4] = Fixed.add(temp[0], temp[2]);
        Fixed.multiplyInto(other.p2, this.p4, temp[0]);
        Fixed.multiplyInto(other.p4, this.p5, temp[1]);
        Fixed.multiplyInto(other.p0, this.p7, temp[2]);
        Fixed.addTo(temp[0], temp[1]);
        terms[5] = Fixed.add(temp[0], temp[2]);
        Fixed.multiplyInto(other.p3, this.p4, temp[0]);
        Fixed.multiplyInto(other.p5, this.p5, temp[1]);
        Fixed.multiplyInto(other.p1, this.p7, temp[2]);
        Fixed.addTo(temp[0], temp[1]);
        terms[6] = Fixed.add(temp[0], temp[2]);
        Fixed.multiplyInto(other.p6, this.p2, temp[0]);
        Fixed.multiplyInto(other.p7, this.p3, temp[1]);
        Fixed.addTo(temp[0], temp[1]);
        terms[7] = Fixed.add(temp[0], this.p6);
        Fixed.multiplyInto(other.p6, this.p4, temp[0]);
        Fixed.multiplyInto(other.p7, this.p5, temp[1]);
        Fixed.addTo(temp[0], temp[1]);
        terms[8] = Fixed.add(temp[0], this.p7);
        Fixed.multiplyInto(other.p6, this.p0, temp[0]);
        Fixed.multiplyInto(other.p7, this.p1, temp[1]);
        Fixed.addTo(temp[0], temp[1]);
        terms[9] = Fixed.add(temp[0], Fixed.ONE);
        // Every term is built before any element is overwritten, because each term reads
        // this.p0..p7; writing earlier would mix old and new values.
        Fixed.divideInto(terms[1], terms[9], this.p0);
        Fixed.divideInto(terms[2], terms[9], this.p1);
        Fixed.divideInto(terms[3], terms[9], this.p2);
        Fixed.divideInto(terms[4], terms[9], this.p3);
        Fixed.divideInto(terms[5], terms[9], this.p4);
        Fixed.divideInto(terms[6], terms[9], this.p5);
        Fixed.divideInto(terms[7], terms[9], this.p6);
        Fixed.divideInto(terms[8], terms[9], this.p7);
        if (SwitchFlags.flag) {
            MathFlags.flag = !flag;
        }
    }
    
    // sets this transform to the inverse of the given one (cofactors divided by the determinant)
    void invertFrom(final PerspectiveTransform other) {
        final Fixed m0 = other.p0;
        final Fixed m1 = other.p1;
        final Fixed m2 = other.p2;
        final Fixed m3 = other.p3;
        final Fixed m4 = other.p4;
        final Fixed m5 = other.p5;
        final Fixed m6 = other.p6;
        final Fixed m7 = other.p7;
        final Fixed one = Fixed.ONE;
        final Fixed cofactor0 = Fixed.subtract(Fixed.multiply(m1, m7), Fixed.multiply(m5, one));
        final Fixed cofactor1 = Fixed.subtract(Fixed.multiply(m4, one), Fixed.multiply(m0, m7));
        final Fixed cofactor2 = Fixed.subtract(Fixed.multiply(m0, m5), Fixed.multiply(m4, m1));
        final Fixed cofactor3 = Fixed.subtract(Fixed.multiply(m3, one), Fixed.multiply(m1, m6));
        final Fixed cofactor4 = Fixed.subtract(Fixed.multiply(m0, m6), Fixed.multiply(m2, one));
        final Fixed cofactor5 = Fixed.subtract(Fixed.multiply(m2, m1), Fixed.multiply(m0, m3));
        final Fixed cofactor6 = Fixed.subtract(Fixed.multiply(m5, m6), Fixed.multiply(m3, m7));
        final Fixed cofactor7 = Fixed.subtract(Fixed.multiply(m2, m7), Fixed.multiply(m4, m6));
        // The divisor is m3·m4 − m2·m5, the negated determinant of the linear block, and each
        // cofactor carries the matching sign. For an input scaled by 2 (m2 = m5 = 2, rest 0) it is
        // −4, cofactor0 is −2 and the new p2 is 0.5.
        final Fixed determinant = Fixed.subtract(Fixed.multiply(m3, m4), Fixed.multiply(m2, m5));
        // Only the elements change here; updateCoefficients is still needed before mapping.
        this.p0.set(Fixed.divide(cofactor2, determinant));
        this.p1.set(Fixed.divide(cofactor5, determinant));
        this.p2.set(Fixed.divide(cofactor0, determinant));
        this.p3.set(Fixed.divide(cofactor3, determinant));
        this.p4.set(Fixed.divide(cofactor1, determinant));
        this.p5.set(Fixed.divide(cofactor4, determinant));
        this.p6.set(Fixed.divide(cofactor6, determinant));
        this.p7.set(Fixed.divide(cofactor7, determinant));
    }
    
    /**
     * Multiplies only the linear block, so translation and both weights are kept; factor 2 on the
     * identity gives p2 = p5 = 2 while (0,0) still maps to the origin.
     */
    void scale(final Fixed factor) {
        Fixed.multiplyTo(this.p2, factor);
        Fixed.multiplyTo(this.p3, factor);
        Fixed.multiplyTo(this.p4, factor);
        Fixed.multiplyTo(this.p5, factor);
    }
    
    /**
     * Fits the mapping to four corners given as {x, y} pairs: (0,0) goes to corner0 through p0 and
     * p1, and (1,0) goes to corner2, since there the x numerator x0 + p2 equals (1 + p6)·x2 over w
     * = 1 + p6.
     */
    void setFromQuads(final Fixed[] corner0, final Fixed[] corner1, final Fixed[] corner2, final Fixed[] corner3) {
        final Fixed x0 = corner0[0];
        final Fixed y0 = corner0[1];
        final Fixed x1 = corner1[0];
        final Fixed y1 = corner1[1];
        final Fixed x2 = corner2[0];
        final Fixed y2 = corner2[1];
        final Fixed x3 = corner3[0];
        final Fixed y3 = corner3[1];
        this.p0.set(x0);
        this.p1.set(y0);
        // The denominator and the two numerators solve for the weights p6 and p7 from corner
        // differences; they are set before p2 to p5 because those formulas read them.
        final Fixed denominator = Fixed.subtract(Fixed.multiply(Fixed.subtract(y3, y2), Fixed.subtract(x1, x3)), Fixed.multiply(Fixed.subtract(x2, x3), Fixed.subtract(y3, y1)));
        final Fixed numeratorP6 = Fixed.subtract(Fixed.multiply(Fixed.add(Fixed.subtract(y1, y3), Fixed.subtract(y2, y0)), Fixed.subtract(x1, x3)), Fixed.multiply(Fixed.add(Fixed.subtract(Fixed.subtract(x0, x1), x2), x3), Fixed.subtract(y3, y1)));
        final Fixed numeratorP7 = Fixed.subtract(Fixed.multiply(Fixed.subtract(y3, y2), Fixed.add(Fixed.subtract(Fixed.subtract(x0, x1), x2), x3)), Fixed.multiply(Fixed.subtract(x2, x3), Fixed.add(Fixed.subtract(y1, y3), Fixed.subtract(y2, y0))));
        this.p7.set(Fixed.divide(numeratorP7, denominator));
        this.p6.set(Fixed.divide(numeratorP6, denominator));
        this.p5.set(Fixed.subtract(Fixed.multiply(this.p7, y1), Fixed.subtract(y0, y1)));
        this.p3.set(Fixed.subtract(Fixed.multiply(this.p6, y2), Fixed.subtract(y0, y2)));
        this.p4.set(Fixed.add(Fixed.multiply(this.p7, x3), Fixed.subtract(Fixed.multiply(this.p6, Fixed.subtract(x3, x2)), Fixed.subtract(x2, x3))));
        this.p2.set(Fixed.subtract(Fixed.multiply(this.p6, x2), Fixed.subtract(x0, x2)));
    }
    
    /**
     * Loads an affine mapping from the first six entries and zeroes both weights, so w stays
     * constant; elements needs at least six entries.
     */
    void setElements(final Fixed[] elements) {
        this.p0.set(elements[0]);
        this.p1.set(elements[1]);
        this.p2.set(elements[2]);
        this.p3.set(elements[3]);
        this.p4.set(elements[4]);
        this.p5.set(elements[5]);
        this.p6.set(Fixed.ZERO);
        this.p7.set(Fixed.ZERO);
    }
}
