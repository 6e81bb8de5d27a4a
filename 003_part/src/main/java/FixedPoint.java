// A non-negative fixed-point number with 16 fraction bits, for scaling the video view.
public class FixedPoint {

    long value;

    public FixedPoint(int whole) {
        // A whole number is shifted left by the 16 fraction bits, so 3 is stored as 196608.
        this.value = ((long) whole) << 16;
    }

    FixedPoint(long raw, boolean isRaw) {
        this.value = raw;
    }

    public static FixedPoint min(FixedPoint a, FixedPoint b) {
        return a.value <= b.value ? a : b;
    }

    public FixedPoint divideByScalar(int divisor) {
        return new FixedPoint(value / divisor, true);
    }

    public FixedPoint multiply(FixedPoint other) {
        // The raw product has 32 fraction bits and the shift brings it back to 16: 1.5 times 2
        // gives 98304 * 131072 >> 16 = 196608, which is 3.0.
        return new FixedPoint((value * other.value) >> 16, true);
    }

    public int intValue() {
        return (int) (value >> 16);
    }
}
