/*
 * Computes one fixed set of viewing-condition values in a static initializer and publishes it as
 * DEFAULT; the constructor only stores its ten arguments. The inputs are the white point, the
 * matrix and the background luminance read from JDK14Interop, so DEFAULT reflects their values at
 * class load.
 */
package app.support.compat;

import androidx.activity.JDK14Interop;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;

    public final float achromaticWhite;

    public final float backgroundInduction;

    public final float chromaticInduction;

    public final float surround;

    public final float chromaticSurround;

    public final float backgroundRatio;

    /**
     * Three per-channel factors in red, green, blue order; the array is stored as passed, not
     * copied.
     */
    public final float[] rgbDiscount;

    public final float luminanceAdaptation;

    public final float luminanceAdaptationRoot;

    public final float exponentBase;

    static {
        // Default conditions for the reference white point and a mid-grey background
        float[] whitePoint = JDK14Interop.whitePoint;
        float adaptingLuminance = (float) (JDK14Interop.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = JDK14Interop.xyzToRgbMatrix;
        // The white point times each matrix row gives the white's three channel values rW, gW and
        // bW.
        float rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
        float gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
        float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
        // The compared value is the constant 1.0, so surroundFactor is always 0.69.
        float surroundFactor = 1.0F >= 0.9 ? 0.69F : 0.655F;
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // degree is clamped to the range 0 to 1 before it is used.
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100 divided by the channel's white value with 1, weighted by degree:
        // at degree 1 red gets 100 / rW, and at degree 0 every channel gets 1.
        float[] discount = {100.0F / rW * degree + 1.0F - degree, 100.0F / gW * degree + 1.0F - degree, 100.0F / bW * degree + 1.0F - degree};
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        // fl mixes a cube-root term, weighted by (1 - k4) squared, with the adapting luminance,
        // weighted by k4. As adaptingLuminance grows, k shrinks toward 0 and the cube-root term
        // dominates.
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        float n = JDK14Interop.backgroundLuminance() / whitePoint[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48F;
        float nbb = 0.725F / (float) Math.pow(nValue, 0.2);
        float[] rgbAFactors = {(float) Math.pow(discount[0] * fl * rW / 100.0, 0.42),
                (float) Math.pow(discount[1] * fl * gW / 100.0, 0.42), (float) Math.pow(discount[2] * fl * bW / 100.0, 0.42)};
        // Each channel is raised to 0.42 and then mapped through 400x / (x + 27.13), so
        // non-negative values stay below 400.
        float[] rgbA = {rgbAFactors[0] * 400.0F / (rgbAFactors[0] + 27.13F), rgbAFactors[1] * 400.0F / (rgbAFactors[1] + 27.13F),
                rgbAFactors[2] * 400.0F / (rgbAFactors[2] + 27.13F)};
        float redGreen = rgbA[0] * 2.0F + rgbA[1];
        float aw = (rgbA[2] * 0.05F + redGreen) * nbb;
        // The argument order follows the constructor: n is the background ratio, aw the achromatic
        // white, nbb both inductions, 1.0 the chromatic surround and z the exponent base.
        DEFAULT = new ViewingConditions(n, aw, nbb, nbb, surroundFactor, 1.0F, discount, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(float backgroundRatio, float achromaticWhite, float backgroundInduction, float chromaticInduction, float surround, float chromaticSurround, float[] rgbDiscount, float luminanceAdaptation, float luminanceAdaptationRoot, float exponentBase) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticWhite = achromaticWhite;
        this.backgroundInduction = backgroundInduction;
        this.chromaticInduction = chromaticInduction;
        this.surround = surround;
        this.chromaticSurround = chromaticSurround;
        this.rgbDiscount = rgbDiscount;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.exponentBase = exponentBase;
    }
}
