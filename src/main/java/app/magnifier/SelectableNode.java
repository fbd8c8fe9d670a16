/*
 * Semantics node that always sets L0.r_2.l to true. It then stores an L0.h_2 built from two
 * EditorEvent callbacks and the enabled flag.
 */
package app.magnifier;

public final class SelectableNode extends f0.o_2 implements E0.v0_2 {
   public ScrollState state;
   public boolean enabled;
   public boolean expanded;

   @Override
   public final void j0(L0.j config) {
      Ek.w_2[] properties = L0.t_2.a;
      L0.v_2 selectedKey = L0.r_2.l;
      Ek.w_2[] delegates = L0.t_2.a;
      Ek.w_2 selectedProperty = delegates[6];
      Boolean selected = true;
      config.h(selectedKey, selected);
      L0.h_2 range = new L0.h_2(new EditorEvent(this, 0), new EditorEvent(this, 1), this.enabled);
      Ek.w_2 rangeProperty;
      L0.v_2 rangeKey;
      // The expanded flag picks the key: L0.r_2.p when expanded and L0.r_2.o otherwise. The same
      // object is stored in either case.
      if (this.expanded) {
         L0.v_2 expandedKey = L0.r_2.p;
         rangeProperty = delegates[11];
         rangeKey = expandedKey;
      } else {
         L0.v_2 collapsedKey = L0.r_2.o;
         rangeProperty = delegates[10];
         rangeKey = collapsedKey;
      }

      config.h(rangeKey, range);
   }
}
