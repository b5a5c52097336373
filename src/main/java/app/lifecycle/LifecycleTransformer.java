package app.lifecycle;

import h.a.f_2;
import h.a.i_2;
import h.a.j_2;

public final class LifecycleTransformer implements j_2 {
  public final d.p.a.h.a.a_2 provider;

  public LifecycleTransformer(d.p.a.h.a.a_2 provider) {
    this.provider = provider;
  }

  @Override public i_2 a(f_2 upstream) {
    return upstream.b(h.a.v.a_2.a())
      .a(h.a.n.a.a_2.a())
      .a(provider.a(d.p.a.g.a_2.DESTROY));
  }
}
