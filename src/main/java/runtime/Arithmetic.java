package runtime;

/** Float arithmetic shared by interpolation code. */
public final class Arithmetic {
    private Arithmetic() {
    }

    /** Returns {@code (a - b) * t + c}; with {@code c == b} this interpolates from b towards a. */
    public static float lerp(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
