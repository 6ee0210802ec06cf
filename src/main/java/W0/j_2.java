/*
 * Maps Proxy.Type ordinals to switch indices: DIRECT is 1, HTTP is 2, and any other type stays 0,
 * as does a slot whose lookup raises NoSuchFieldError.
 */
package W0;

import java.net.Proxy;

public abstract class j_2 {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] types = new int[Proxy.Type.values().length];
        try {
            types[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            types[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$net$Proxy$Type = types;
    }
}
