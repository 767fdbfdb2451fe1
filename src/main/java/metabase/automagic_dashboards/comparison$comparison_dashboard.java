package metabase.automagic_dashboards;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Numbers;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * comparison-dashboard [dashboard left right]: the dashboard's cards, in order of :row then :col,
 * each become a band of two copies side by side on the 18-column grid, the left side's at :col 0
 * and the right side's at :col 9, each 9 wide and as high as the card. A band starts where the
 * bands above it end.
 */
public final class comparison$comparison_dashboard extends AFunction {
   public static final Var const__0 = (Var)RT.var("clojure.core", "sort-by");
   public static final Var const__1 = (Var)RT.var("clojure.core", "juxt");
   public static final Keyword const__2 = RT.keyword((String)null, "row");
   public static final Keyword const__3 = RT.keyword((String)null, "col");
   public static final Keyword const__4 = RT.keyword((String)null, "ordered_cards");
   public static final Var const__5 = (Var)RT.var("clojure.core", "seq");
   public static final Var const__6 = (Var)RT.var("clojure.core", "first");
   public static final Var const__7 = (Var)RT.var("clojure.core", "next");
   public static final Var const__8 = (Var)RT.var("clojure.core", "conj");
   public static final Object const__9 = Long.valueOf(0L);
   public static final Object const__10 = Long.valueOf(9L);
   public static final Keyword const__11 = RT.keyword((String)null, "sizeY");
   public static final Var const__12 = (Var)RT.var("clojure.core", "assoc");
   public static final Keyword const__13 = RT.keyword((String)null, "name");
   public static final Var const__14 = (Var)RT.var("clojure.core", "str");
   public static final Keyword const__15 = RT.keyword((String)null, "card");
   public static final Keyword const__16 = RT.keyword((String)null, "filter");
   public static final Var const__17 = (Var)RT.var("clojure.core", "get-in");
   public static final Object const__18 = RT.vector(new Object[]{RT.keyword((String)null, "dataset_query"), RT.keyword((String)null, "query"), const__16});
   public static final Var const__19 = (Var)RT.var("clojure.core", "assoc-in");
   public static final Keyword const__20 = RT.keyword((String)null, "and");
   public static final Keyword const__21 = RT.keyword((String)null, "sizeX");

   public static Object invokeStatic(Object dashboard, Object left, Object right) {
      Object cards = ((IFn)const__0.getRawRoot()).invoke(((IFn)const__1.getRawRoot()).invoke(const__2, const__3), RT.get(dashboard, const__4));
      Object bands = PersistentVector.EMPTY;
      Object row = const__9;
      for (Object s = ((IFn)const__5.getRawRoot()).invoke(cards); s != null; s = ((IFn)const__7.getRawRoot()).invoke(s)) {
         Object dashcard = ((IFn)const__6.getRawRoot()).invoke(s);
         bands = ((IFn)const__8.getRawRoot()).invoke(bands, side_copy(dashcard, left, row, const__9), side_copy(dashcard, right, row, const__10));
         row = Numbers.add(row, RT.get(dashcard, const__11));
      }
      return ((IFn)const__12.getRawRoot()).invoke(dashboard,
            const__13, ((IFn)const__14.getRawRoot()).invoke("Comparison of ", RT.get(left, const__13), " and ", RT.get(right, const__13)),
            const__4, bands);
   }

   // One side's copy of a dashcard: its card named "<card name> (<side name>)", and its query's
   // filter joined with the side's by :and, or replaced by it where the query had none; a side
   // with no filter leaves the query as it was.
   static Object side_copy(Object dashcard, Object side, Object row, Object col) {
      Object card = RT.get(dashcard, const__15);
      card = ((IFn)const__12.getRawRoot()).invoke(card, const__13,
            ((IFn)const__14.getRawRoot()).invoke(RT.get(card, const__13), " (", RT.get(side, const__13), ")"));
      Object sideFilter = RT.get(side, const__16);
      if (sideFilter != null && sideFilter != Boolean.FALSE) {
         Object queryFilter = ((IFn)const__17.getRawRoot()).invoke(card, const__18);
         card = ((IFn)const__19.getRawRoot()).invoke(card, const__18,
               queryFilter != null && queryFilter != Boolean.FALSE ? RT.vector(new Object[]{const__20, queryFilter, sideFilter}) : sideFilter);
      }
      return ((IFn)const__12.getRawRoot()).invoke(dashcard, const__15, card, const__2, row, const__3, col, const__21, const__10);
   }

   public Object invoke(Object dashboard, Object left, Object right) {
      return invokeStatic(dashboard, left, right);
   }
}
