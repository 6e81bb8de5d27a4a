// A signed fixed-point number with 32 fraction bits (also called Coefficient by the transform tables).
public class Fixed {

    public static final Fixed ZERO = new Fixed(0L);
    /**
     * One is 1 shifted left by the 32 fraction bits, so 1.5 is stored as 3 << 31.
     */
    public static final Fixed ONE = new Fixed(1L << 32);

    long value;

    public Fixed() {
        super();
    }

    Fixed(long value) {
        super();
        this.value = value;
    }

    public void set(Fixed other) {
        this.value = other.value;
    }

    // the fraction num / den
    public static Fixed of(long num, long den) {
        // Both parts are shifted into fixed point before dividing, so num and den must stay below
        // 2^31 in magnitude; of(1, 4) yields 2^30, that is 0.25.
        return divide(new Fixed(num << 32), new Fixed(den << 32));
    }

    // the value times 2^32
    public static long toLong(Fixed a) {
        return a.value;
    }

    public static Fixed add(Fixed a, Fixed b) {
        return new Fixed(a.value + b.value);
    }

    public static void addTo(Fixed a, Fixed b) {
        a.value += b.value;
    }

    public static Fixed subtract(Fixed a, Fixed b) {
        return new Fixed(a.value - b.value);
    }

    public static Fixed multiply(Fixed a, Fixed b) {
        return new Fixed(mul(a.value, b.value));
    }

    public static void multiplyInto(Fixed a, Fixed b, Fixed out) {
        out.value = mul(a.value, b.value);
    }

    public static void multiplyTo(Fixed a, Fixed b) {
        a.value = mul(a.value, b.value);
    }

    public static Fixed divide(Fixed a, Fixed b) {
        return new Fixed(div(a.value, b.value));
    }

    public static void divideInto(Fixed a, Fixed b, Fixed out) {
        out.value = div(a.value, b.value);
    }

    /**
     * Multiplies the magnitudes from their 32-bit halves so the 128-bit product is never formed;
     * the low half of al * bl is dropped, truncating toward zero, and the sign is put back at the
     * end.
     */
    static long mul(long a, long b) {
        boolean negative = (a < 0) != (b < 0);
        if (a < 0) a = -a;
        if (b < 0) b = -b;
        long ah = a >>> 32, al = a & 0xFFFFFFFFL;
        long bh = b >>> 32, bl = b & 0xFFFFFFFFL;
        long r = ((ah * bh) << 32) + ah * bl + al * bh + ((al * bl) >>> 32);
        return negative ? -r : r;
    }

    static long div(long a, long b) {
        // Division by zero saturates to the largest value of the dividend's sign instead of
        // throwing.
        if (b == 0) return a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        boolean negative = (a < 0) != (b < 0);
        if (a < 0) a = -a;
        if (b < 0) b = -b;
        // The integer quotient comes first, then each of the 32 rounds of long division adds one
        // fraction bit; r < 0 catches a remainder whose shift overflowed. For 1.0 / 3.0, q starts
        // at 0 and the rounds give the bits 0x55555555, about 1/3.
        long q = a / b;
        long r = a % b;
        int i = 0;
        while (i < 32) {
            q <<= 1;
            r <<= 1;
            if (r >= b || r < 0) {
                r -= b;
                q |= 1;
            }
            i++;
        }
        return negative ? -q : q;
    }
}
