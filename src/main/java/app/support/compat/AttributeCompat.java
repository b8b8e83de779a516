/*
 * Reads attribute values for XML-inflated objects. The raw parser decides whether an attribute was
 * written at all, and the TypedArray resolves its value. Each getter returns its fallback (the
 * given default, null or 0) when the attribute is absent, so a styled or themed value is never
 * read for an attribute the XML leaves out. loadComplexColor either wraps an inline color or
 * inflates the referenced color resource, and falls back to a color of 0.
 */
package app.support.compat;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeCompat {
    /**
     * Only attributes in the android namespace count; one written with another prefix or none is
     * reported absent.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    /**
     * With no theme the values resolve against the resources alone, so theme attribute references
     * stay unresolved; with a theme, the default style attribute and default style resource are
     * both 0.
     */
    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    public static int getIntAttribute(TypedArray array, XmlPullParser parser, String attrName, int resId, int defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        }
        return array.getInt(resId, defValue);
    }

    public static String getStringAttribute(TypedArray array, XmlPullParser parser, String attrName, int resId) {
        if (!hasAttribute(parser, attrName)) {
            return null;
        }
        return array.getString(resId);
    }

    public static float getFloatAttribute(TypedArray tint, XmlPullParser parser, String attrName, int resId, float defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        }
        return tint.getFloat(resId, defValue);
    }

    /**
     * Returns 0 both when the attribute is absent and when the array holds no color at resId.
     */
    public static int getColorAttribute(TypedArray tint, XmlPullParser parser, String attrName, int resId) {
        if (!hasAttribute(parser, attrName)) {
            return 0;
        }
        return tint.getColor(resId, 0);
    }

    public static ComplexColorCompat loadComplexColor(TypedArray tint, XmlPullParser parser, Resources.Theme theme, String name, int attrId) {
        ComplexColorCompat colors;
        if (hasAttribute(parser, name)) {
            TypedValue value = new TypedValue();
            tint.getValue(attrId, value);
            // Types 28..31 are inline color values
            if (value.type < 28 || value.type > 31) {
                // Any other value type is taken as a resource reference and inflated; a thrown
                // exception is logged and ends at the color-0 fallback at the end of the method.
                Resources resources = tint.getResources();
                int resourceId = tint.getResourceId(attrId, 0);
                try {
                    colors = ComplexColorCompat.inflate(resources, resourceId, theme);
                } catch (Exception e) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                    colors = null;
                }
                if (colors != null) {
                    return colors;
                }
            } else {
                return new ComplexColorCompat(null, null, value.data);
            }
        }
        return new ComplexColorCompat(null, null, 0);
    }
}
