;; Prints the comparison of a two-card dashboard: one side filtered, one side with all rows.
(require '[metabase.automagic-dashboards.comparison :refer [comparison-dashboard]]
         '[clojure.pprint :refer [pprint]])

(def dashboard
  {:name          "Orders"
   :ordered_cards [{:card  {:name "Orders per month"
                            :dataset_query {:database 1 :type :query
                                            :query {:source-table 2 :breakout [[:field-id 7]]}}}
                    :row 0 :col 0 :sizeX 18 :sizeY 6}
                   {:card  {:name "Big orders"
                            :dataset_query {:database 1 :type :query
                                            :query {:source-table 2 :filter [:> [:field-id 5] 100]}}}
                    :row 6 :col 0 :sizeX 9 :sizeY 4}]})

(pprint (comparison-dashboard dashboard
                              {:name "Widgets" :filter [:= [:field-id 9] "Widget"]}
                              {:name "All orders"}))
