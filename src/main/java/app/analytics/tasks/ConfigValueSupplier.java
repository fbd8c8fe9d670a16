/*
 * Returns one value picked by a fixed index from the measurement library's static holders.
 * getValue switches on index: most cases first call get() on an L field and discard what it
 * returns, then read a() on another field and return it boxed as Integer, Boolean, Long or String.
 * Indices 0 to 28 have their own cases and every other index falls through to the default.
 */
package app.analytics.tasks;

import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;

/**
 * An ExportSuccess whose getValue result depends only on the index given at construction and on
 * what the library returns at call time.
 */
public final class ConfigValueSupplier implements ExportSuccess {

    /**
     * Switch key for getValue; final, so an instance always reads the same case.
     */
    public final int index;

    public ConfigValueSupplier(int index) {
        this.index = index;
    }

    @Override // app.analytics.tasks.ExportSuccess
    public final Object getValue() {
        // Result types are not grouped by index, so which kind of object comes back must be
        // checked per case, e.g. index 0 gives an Integer and index 1 a Boolean.
        switch (this.index) {
            case 0:
                c3_2.L.get();
                // The Long is narrowed to int by a cast that keeps only the low 32 bits, so
                // 4294967297L becomes 1 and 2147483648L becomes -2147483648.
                return Integer.valueOf((int) ((Long) e3_2.S.a()).longValue());
            case 1: {
                d3_2.L.get();
                Boolean flag = (Boolean) f3_2.a.a();
                // getClass() throws NullPointerException when a() returned null, so Boolean and
                // Long cases never hand back null.
                flag.getClass();
                return flag;
            }
            case 2: {
                p3_2.L.get();
                Boolean flag = (Boolean) r3_2.b.a();
                flag.getClass();
                return flag;
            }
            case 3:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.T.a()).longValue());
            case 4: {
                o3_2.L.get();
                Boolean flag = (Boolean) q3_2.b.a();
                flag.getClass();
                return flag;
            }
            case 5: {
                p3_2.L.get();
                Boolean flag = (Boolean) r3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 6:
                // The only case that uses what get() returns: the object is cast to R3_2 and then
                // U3_2 before a() is called, and a different type would throw ClassCastException.
                return ((U3_2) ((R3_2) S3_2.L.get())).a();
            case 7: {
                o3_2.L.get();
                Boolean flag = (Boolean) q3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 8:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.R.a()).longValue());
            case 9: {
                Y2_2.L.get();
                Boolean flag = (Boolean) Z2_2.a.a();
                flag.getClass();
                return flag;
            }
            case 10:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.U.a()).longValue());
            case 11: {
                G3_2.L.get();
                Boolean flag = (Boolean) I3_2.c.a();
                flag.getClass();
                return flag;
            }
            case 12:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.W.a()).longValue());
            case 13:
                c3_2.L.get();
                return Integer.valueOf((int) ((Long) e3_2.Q.a()).longValue());
            case 14:
                c3_2.L.get();
                // No getClass() check follows the String casts, so a null from a() is returned
                // unchanged.
                return (String) e3_2.a0.a();
            case 15:
                c3_2.L.get();
                // longValue() on a null Long also throws NullPointerException before the
                // narrowing.
                return Integer.valueOf((int) ((Long) e3_2.p.a()).longValue());
            case 16: {
                c3_2.L.get();
                // Cases 16, 18, 19 and 21 to 28 all return a Long this way, each from a different
                // e3_2 field.
                Long value = (Long) e3_2.L.a();
                value.getClass();
                return value;
            }
            case 17:
                c3_2.L.get();
                return (String) e3_2.l.a();
            case 18: {
                c3_2.L.get();
                Long value = (Long) e3_2.b.a();
                value.getClass();
                return value;
            }
            case 19: {
                c3_2.L.get();
                Long value = (Long) e3_2.b0.a();
                value.getClass();
                return value;
            }
            case 20: {
                G3_2.L.get();
                Boolean flag = (Boolean) I3_2.b.a();
                flag.getClass();
                return flag;
            }
            case 21: {
                c3_2.L.get();
                Long value = (Long) e3_2.N.a();
                value.getClass();
                return value;
            }
            case 22: {
                c3_2.L.get();
                Long value = (Long) e3_2.h.a();
                value.getClass();
                return value;
            }
            case 23: {
                c3_2.L.get();
                Long value = (Long) e3_2.z.a();
                value.getClass();
                return value;
            }
            case 24: {
                c3_2.L.get();
                Long value = (Long) e3_2.u.a();
                value.getClass();
                return value;
            }
            case 25: {
                c3_2.L.get();
                Long value = (Long) e3_2.v.a();
                value.getClass();
                return value;
            }
            case 26: {
                c3_2.L.get();
                Long value = (Long) e3_2.A.a();
                value.getClass();
                return value;
            }
            case 27: {
                c3_2.L.get();
                Long value = (Long) e3_2.D.a();
                value.getClass();
                return value;
            }
            case 28: {
                c3_2.L.get();
                Long value = (Long) e3_2.Z.a();
                value.getClass();
                return value;
            }
            // Handles index 29 and up as well as every negative index, reading a Long with the
            // same null check.
            default: {
                c3_2.L.get();
                Long value = (Long) e3_2.M.a();
                value.getClass();
                return value;
            }
        }
    }
}
