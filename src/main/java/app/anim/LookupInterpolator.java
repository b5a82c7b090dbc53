/*
 * Maps an animation fraction through a table of evenly spaced samples, interpolating between
 * neighbouring samples and clamping inputs outside 0 to 1; the table needs at least two entries.
 */
package app.anim;

import android.view.animation.Interpolator;

import runtime.Arithmetic;

public abstract class LookupInterpolator implements Interpolator {
    public final float step;
    public final float[] values;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0F / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float x) {
        if (x >= 1.0f) {
            return 1.0f;
        }
        if (x <= 0.0f) {
            return 0.0f;
        }
        // For 5 values, x=0.6 gives segment 2 and fraction (0.6-0.5)/0.25=0.4; the min guards
        // against rounding landing on the last index, which would push i2+1 past the end.
        int i = (int)((float)(this.values.length - 1) * x);
        int i2 = Math.min(i, this.values.length - 2);
        float f3 = this.step;
        float f5 = this.values[i2];
        return Arithmetic.lerp(this.values[i2 + 1], f5, (x - (f3 * (float)i2)) / f3, f5);
    }
}
