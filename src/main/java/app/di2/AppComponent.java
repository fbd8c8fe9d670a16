package app.di2;

import app.checks.ClickableModifiers;
import app.collect.LaneMap;
import app.inject.component.ComponentLifecycle;
import app.inject.component.ComponentScope;
import app.inject.injector.Injector;
import app.inject.provider.Lazy;
import app.inject.provider.MapFactory;
import app.inject.provider.Provider;
import app.service.ServiceComponent;

public final class AppComponent implements ServiceComponent, ComponentScope, ComponentLifecycle, Injector {

    public final AppComponent2 container;
    public final ProviderHolder module;

    public final Provider knownClassNamesProvider;

    public AppComponent(AppComponent2 container, ProviderHolder module) {
        this.container = container;
        this.module = module;
        // container and module are set before ProcessorsFactory receives this;
        // knownClassNamesProvider is still null while that factory is being built.
        this.knownClassNamesProvider = Lazy.memoize(new ProcessorsFactory(this));
    }

    // Keys are the class names of the types that FeatureFactory creates.
    public final MapFactory buildKnownClassNames() {
        // The expected size equals the 30 entries below. Their short names follow FeatureFactory
        // ids 0 to 29 in order, so a new id needs a new key and a larger size.
        ClickableModifiers.checkNonNegative(30, "expectedSize");
        LaneMap m = new LaneMap(30);
        // Every value is TRUE, so only whether a key is present carries meaning.
        m.put("Li.m", Boolean.TRUE);
        m.put("Hi.F", Boolean.TRUE);
        m.put("Ei.P", Boolean.TRUE);
        m.put("yi.Q", Boolean.TRUE);
        m.put("zi.d", Boolean.TRUE);
        m.put("yg.n2", Boolean.TRUE);
        m.put("Gi.I", Boolean.TRUE);
        m.put("Bi.J0", Boolean.TRUE);
        m.put("Ci.y0", Boolean.TRUE);
        m.put("pi.o", Boolean.TRUE);
        m.put("Ii.b", Boolean.TRUE);
        m.put("ji.d0", Boolean.TRUE);
        m.put("Xe.i0", Boolean.TRUE);
        m.put("Ki.q0", Boolean.TRUE);
        m.put("Hg.Y", Boolean.TRUE);
        m.put("jf.H", Boolean.TRUE);
        m.put("Oi.l0", Boolean.TRUE);
        m.put("Qi.I", Boolean.TRUE);
        m.put("Gf.l0", Boolean.TRUE);
        m.put("Jf.M", Boolean.TRUE);
        m.put("Hf.g1", Boolean.TRUE);
        m.put("Qg.n0", Boolean.TRUE);
        m.put("Og.v", Boolean.TRUE);
        m.put("Ri.u0", Boolean.TRUE);
        m.put("Ni.D", Boolean.TRUE);
        m.put("xj.q", Boolean.TRUE);
        m.put("Ai.a", Boolean.TRUE);
        m.put("Jg.F", Boolean.TRUE);
        m.put("Si.q", Boolean.TRUE);
        m.put("Lg.H", Boolean.TRUE);
        return MapFactory.fromMap(m.build());
    }
}
