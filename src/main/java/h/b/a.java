/*
 * Holds eleven long column indices, e through o, and copies every one of them from one instance to
 * another in a(src, dst).
 */
package h.b;

public final class a extends h.b.t1.c_2 {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public long m;
    public long n;
    public long o;

    @Override
    public final void a(h.b.t1.c_2 rawSrc, h.b.t1.c_2 rawDst) {
        // Both arguments are cast to this class, so passing any other c_2 subclass throws
        // ClassCastException.
        final a src = (a) rawSrc;
        final a dst = (a) rawDst;
        dst.f = src.f;
        dst.g = src.g;
        dst.h = src.h;
        dst.i = src.i;
        dst.j = src.j;
        dst.k = src.k;
        dst.l = src.l;
        dst.m = src.m;
        dst.n = src.n;
        dst.o = src.o;
        dst.e = src.e;
    }

    protected a() {
        // Column indices are filled in by copying from another instance.
        super(0, false);
    }
}
