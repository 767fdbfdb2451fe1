;; Connects through FixedHiveDriver to a HiveServer2 (the stand-in in stubs/ will do), runs a few
;; statements and prints what comes back.
(import 'metabase.driver.FixedHiveDriver 'java.util.Properties)

(let [conn (.connect (FixedHiveDriver.) "jdbc:hive2://127.0.0.1:10000/default;auth=noSasl" (Properties.))]
  (println "connection:" (.getName (class conn)))
  (.setReadOnly conn true)
  (println "holdability:" (.getHoldability conn))
  (with-open [stmt (.createStatement conn)]
    (.execute stmt "CREATE TABLE birds (id INT, name VARCHAR(40))")
    (.execute stmt "INSERT INTO birds VALUES (1, 'wren'), (2, 'robin')")
    (with-open [rs (.executeQuery stmt "SELECT id, name FROM birds ORDER BY id")]
      (while (.next rs)
        (println "row:" (.getInt rs 1) (.getString rs 2))))
    (.execute stmt "DROP TABLE birds"))
  (.close conn))
