(ns metabase.driver.FixedHiveConnection
  (:import java.sql.ResultSet))

(defn -init
  [^String uri ^java.util.Properties info]
  [[uri info] nil])

(defn -setReadOnly
  "HiveConnection refuses setReadOnly, which read-only JDBC clients send on every connection: accept it
  and do nothing."
  [this read-only?]
  nil)

(defn -getHoldability
  "HiveConnection refuses getHoldability."
  [this]
  ResultSet/CLOSE_CURSORS_AT_COMMIT)
