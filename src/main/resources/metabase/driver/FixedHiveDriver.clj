(ns metabase.driver.FixedHiveDriver
  (:import metabase.driver.FixedHiveConnection))

(defn driver-init
  "HiveDriver's constructor takes no arguments."
  []
  [[] nil])

(defn driver-connect
  "A FixedHiveConnection for a URL this driver accepts; nil for any other, as a JDBC driver answers."
  [^java.sql.Driver this ^String url ^java.util.Properties info]
  (when (.acceptsURL this url)
    (FixedHiveConnection. url info)))
