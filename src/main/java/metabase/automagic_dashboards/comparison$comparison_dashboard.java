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
   public static final Var sortByVar = RT.var("clojure.core", "sort-by");
   public static final Var juxtVar = RT.var("clojure.core", "juxt");
   public static final Keyword rowKey = RT.keyword(null, "row");
   public static final Keyword colKey = RT.keyword(null, "col");
   public static final Keyword orderedCardsKey = RT.keyword(null, "ordered_cards");
   public static final Var seqVar = RT.var("clojure.core", "seq");
   public static final Var firstVar = RT.var("clojure.core", "first");
   public static final Var nextVar = RT.var("clojure.core", "next");
   public static final Var conjVar = RT.var("clojure.core", "conj");
   public static final Object zero = Long.valueOf(0L);
   public static final Object sideWidth = Long.valueOf(9L);
   public static final Keyword sizeYKey = RT.keyword(null, "sizeY");
   public static final Var assocVar = RT.var("clojure.core", "assoc");
   public static final Keyword nameKey = RT.keyword(null, "name");
   public static final Var strVar = RT.var("clojure.core", "str");
   public static final Keyword cardKey = RT.keyword(null, "card");
   public static final Keyword filterKey = RT.keyword(null, "filter");
   public static final Var getInVar = RT.var("clojure.core", "get-in");
   public static final Object queryFilterPath = RT.vector(new Object[]{RT.keyword(null, "dataset_query"), RT.keyword(null, "query"), filterKey});
   public static final Var assocInVar = RT.var("clojure.core", "assoc-in");
   public static final Keyword andKey = RT.keyword(null, "and");
   public static final Keyword sizeXKey = RT.keyword(null, "sizeX");

   public static Object invokeStatic(Object dashboard, Object left, Object right) {
      Object cards = ((IFn)sortByVar.getRawRoot()).invoke(((IFn)juxtVar.getRawRoot()).invoke(rowKey, colKey), RT.get(dashboard, orderedCardsKey));
      Object bands = PersistentVector.EMPTY;
      Object row = zero;
      for (Object s = ((IFn)seqVar.getRawRoot()).invoke(cards); s != null; s = ((IFn)nextVar.getRawRoot()).invoke(s)) {
         Object dashcard = ((IFn)firstVar.getRawRoot()).invoke(s);
         bands = ((IFn)conjVar.getRawRoot()).invoke(bands, side_copy(dashcard, left, row, zero), side_copy(dashcard, right, row, sideWidth));
         row = Numbers.add(row, RT.get(dashcard, sizeYKey));
      }
      return ((IFn)assocVar.getRawRoot()).invoke(dashboard,
            nameKey, ((IFn)strVar.getRawRoot()).invoke("Comparison of ", RT.get(left, nameKey), " and ", RT.get(right, nameKey)),
            orderedCardsKey, bands);
   }

   // One side's copy of a dashcard: its card named "<card name> (<side name>)", and its query's
   // filter joined with the side's by :and, or replaced by it where the query had none; a side
   // with no filter leaves the query as it was.
   static Object side_copy(Object dashcard, Object side, Object row, Object col) {
      Object card = RT.get(dashcard, cardKey);
      card = ((IFn)assocVar.getRawRoot()).invoke(card, nameKey,
            ((IFn)strVar.getRawRoot()).invoke(RT.get(card, nameKey), " (", RT.get(side, nameKey), ")"));
      Object sideFilter = RT.get(side, filterKey);
      if (sideFilter != null && sideFilter != Boolean.FALSE) {
         Object queryFilter = ((IFn)getInVar.getRawRoot()).invoke(card, queryFilterPath);
         card = ((IFn)assocInVar.getRawRoot()).invoke(card, queryFilterPath,
               queryFilter != null && queryFilter != Boolean.FALSE ? RT.vector(new Object[]{andKey, queryFilter, sideFilter}) : sideFilter);
      }
      return ((IFn)assocVar.getRawRoot()).invoke(dashcard, cardKey, card, rowKey, row, colKey, col, sizeXKey, sideWidth);
   }

   public Object invoke(Object dashboard, Object left, Object right) {
      return invokeStatic(dashboard, left, right);
   }
}
