/*
 * Returns one value from the measurement library selected by a fixed index. getValue switches on
 * index; most cases call get() on c3_2.L, j3_2.L or G3_2.L, ignore the result and then return a()
 * of another field, while cases 8 to 11, 13 and 14 call static l4 methods with no prior get().
 * Indices 0 to 28 have their own cases; any other value reaches the default, which returns a
 * String.
 */
package app.analytics.tasks;

import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.l4;

/**
 * Bound to one index for its lifetime; callers see it only through ExportSuccess.getValue.
 */
public final class MeasurementValueSupplier implements ExportSuccess {

    public final int index;

    public MeasurementValueSupplier(int index) {
        this.index = index;
    }

    @Override // app.analytics.tasks.ExportSuccess
    public final Object getValue() {
        // The kind of result varies per case, e.g. index 0 returns a Long, index 1 an Integer and
        // index 3 a Boolean, so callers must know what their index yields.
        switch (this.index) {
            case 0: {
                c3_2.L.get();
                Long value = (Long) e3_2.w.a();
                // getClass() throws NullPointerException if a() returned null, so Long and Boolean
                // cases never return null.
                value.getClass();
                return value;
            }
            case 1:
                c3_2.L.get();
                // The narrowing cast keeps the low 32 bits: a stored 4294967296L becomes 0.
                return Integer.valueOf((int) ((Long) e3_2.Y.a()).longValue());
            case 2: {
                c3_2.L.get();
                Long value = (Long) e3_2.V.a();
                value.getClass();
                return value;
            }
            case 3: {
                G3_2.L.get();
                Boolean flag = (Boolean) I3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 4:
                c3_2.L.get();
                // Cases 1, 4, 7, 16 to 19, 22 and 23 share this int form; a null Long throws on
                // longValue().
                return Integer.valueOf((int) ((Long) e3_2.m.a()).longValue());
            case 5: {
                c3_2.L.get();
                Long value = (Long) e3_2.k.a();
                value.getClass();
                return value;
            }
            case 6: {
                c3_2.L.get();
                Long value = (Long) e3_2.B.a();
                value.getClass();
                return value;
            }
            case 7:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.r.a()).longValue());
            case 8:
                // These l4 calls return their result directly, with no cast and no null check
                // here.
                return l4.e();
            case 9:
                return l4.f();
            case 10:
                return l4.b();
            case 11:
                return l4.d();
            case 12: {
                j3_2.L.get();
                Boolean flag = (Boolean) l3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 13:
                // The l4.c() result is cast to int before boxing into an Integer.
                return Integer.valueOf((int) l4.c());
            case 14:
                return l4.a();
            case 15: {
                c3_2.L.get();
                Long value = (Long) e3_2.e.a();
                value.getClass();
                return value;
            }
            case 16:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.s.a()).longValue());
            case 17:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.q.a()).longValue());
            case 18:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.d.a()).longValue());
            case 19:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.o.a()).longValue());
            case 20: {
                c3_2.L.get();
                Long value = (Long) e3_2.K.a();
                value.getClass();
                return value;
            }
            case 21: {
                c3_2.L.get();
                Long value = (Long) e3_2.J.a();
                value.getClass();
                return value;
            }
            case 22:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.n.a()).longValue());
            case 23:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.t.a()).longValue());
            case 24:
                c3_2.L.get();
                // String cases are returned without a null check, so they can yield null.
                return (String) e3_2.I.a();
            case 25: {
                j3_2.L.get();
                Boolean flag = (Boolean) l3_2.b.a();
                flag.getClass();
                return flag;
            }
            case 26:
                c3_2.L.get();
                return (String) e3_2.E.a();
            case 27:
                c3_2.L.get();
                return (String) e3_2.g.a();
            case 28: {
                c3_2.L.get();
                Long value = (Long) e3_2.i.a();
                value.getClass();
                return value;
            }
            // Reached for index 29 and above and for any negative index.
            default:
                c3_2.L.get();
                return (String) e3_2.G.a();
        }
    }
}
