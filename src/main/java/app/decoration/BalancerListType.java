package app.decoration;

import com.quarolio.nativelib.CustomBalancer;

import java.util.List;

import ud.a_2;

/**
 * A list type for CustomBalancer items, kept as a generic subclass so the element type survives at
 * runtime.
 */
public final class BalancerListType extends a_2<List<CustomBalancer>> {
}
