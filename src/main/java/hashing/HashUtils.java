package hashing;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** The layout node's key-hash step of the compiled-form code: remembers the hash and sets it on the node. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class HashUtils {
    private HashUtils() {}

    public static void applyKeyHash(int hash, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(hash);
        composer.apply(value, block);
    }
}
