/*
 * Describes one fixed product lookup, with id "lift.pro.android.sub" and type "subs". It has no
 * state, so equals treats every ProductQuery as equal and hashCode returns one constant, which
 * keeps the two consistent.
 */
package app.billing3;

public final class ProductQuery {

    public String getProductId() {
        return "lift.pro.android.sub";
    }

    public String getProductType() {
        return "subs";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ProductQuery)) {
            return false;
        } else {
            int typeIndex = ProductType.defaultTypeIndex;
            return true;
        }
    }

    @Override
    public int hashCode() {
        int typeIndex = ProductType.defaultTypeIndex;
        return 353339958;
    }

    @Override
    public String toString() {
        String type = ProductType.formatType("subs");
        return "ProductQuery(productId=lift.pro.android.sub, productType=" + type + ")";
    }

}
