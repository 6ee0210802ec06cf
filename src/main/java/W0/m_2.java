/*
 * Unchecked IOException wrapper; b holds the original and mutable c starts equal to it.
 */
package W0;

import java.io.IOException;

public final class m_2 extends RuntimeException {
    public final IOException b;
    public IOException c;

    public m_2(IOException b) {
        super(b);
        this.b = b;
        this.c = b;
    }
}
