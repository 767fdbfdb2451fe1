/*
 * Checks comparison-dashboard end to end through the Clojure runtime. It loads the namespace,
 * calls the var's function on a three-card dashboard with two sides, and compares the whole
 * returned map with one written out by hand.
 */
package metabase.automagic_dashboards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import clojure.java.api.Clojure;
import clojure.lang.IFn;

class ComparisonTest {
	@Test
	void comparesTwoSidesCardByCardInBands() {
		// Clojure.var on a namespace that isn't loaded gives an unbound var, so the invoke below
		// would fail without this require.
		Clojure.var("clojure.core", "require").invoke(Clojure.read("metabase.automagic-dashboards.comparison"));
		IFn comparisonDashboard = Clojure.var("metabase.automagic-dashboards.comparison", "comparison-dashboard");
		// Out of order on purpose: C (row 0, col 0), then A (row 0, col 9), then B (row 4).
		Object dashboard = Clojure.read("{:name \"Sales\" :id 3 :ordered_cards ["
				+ "{:id 1 :row 4 :col 0 :sizeX 18 :sizeY 3 :card {:name \"B\" :dataset_query {:query {:filter [:< [:field-id 2] 5]}}}}"
				+ "{:id 2 :row 0 :col 9 :sizeX 9 :sizeY 2 :card {:name \"A\" :dataset_query {:query {:source-table 1}}}}"
				+ "{:id 3 :row 0 :col 0 :sizeX 9 :sizeY 4 :card {:name \"C\" :dataset_query {:query {}}}}]}");
		Object left = Clojure.read("{:name \"Big\" :filter [:> [:field-id 5] 100]}");
		Object right = Clojure.read("{:name \"All\"}");

		// Bands follow the :row/:col order: C is at row 0 and 4 high, so A's band starts at 4; A
		// is 2 high, so B's band starts at 6. B's own :row 4 and :sizeX 18 are replaced, and every
		// :id is kept. Only the left side has a filter: C's empty query gets it alone, A's gets it
		// added, and B's filter is joined with it under :and.
		Object expected = Clojure.read("{:name \"Comparison of Big and All\" :id 3 :ordered_cards ["
				+ "{:id 3 :row 0 :col 0 :sizeX 9 :sizeY 4 :card {:name \"C (Big)\" :dataset_query {:query {:filter [:> [:field-id 5] 100]}}}}"
				+ "{:id 3 :row 0 :col 9 :sizeX 9 :sizeY 4 :card {:name \"C (All)\" :dataset_query {:query {}}}}"
				+ "{:id 2 :row 4 :col 0 :sizeX 9 :sizeY 2 :card {:name \"A (Big)\" :dataset_query {:query {:source-table 1 :filter [:> [:field-id 5] 100]}}}}"
				+ "{:id 2 :row 4 :col 9 :sizeX 9 :sizeY 2 :card {:name \"A (All)\" :dataset_query {:query {:source-table 1}}}}"
				+ "{:id 1 :row 6 :col 0 :sizeX 9 :sizeY 3 :card {:name \"B (Big)\" :dataset_query {:query {:filter [:and [:< [:field-id 2] 5] [:> [:field-id 5] 100]]}}}}"
				+ "{:id 1 :row 6 :col 9 :sizeX 9 :sizeY 3 :card {:name \"B (All)\" :dataset_query {:query {:filter [:< [:field-id 2] 5]}}}}]}");
		assertEquals(expected, comparisonDashboard.invoke(dashboard, left, right));
	}
}
