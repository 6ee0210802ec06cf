/*
 * okio AsyncTimeout subclass whose j callback calls e() on its i_2.
 */
package W0;

public final class h_2 extends okio.AsyncTimeout {
    public final i_2 m;

    public h_2(i_2 m) {
        this.m = m;
    }

    @Override // okio.AsyncTimeout
    public final void j() {
        this.m.e();
    }
}
