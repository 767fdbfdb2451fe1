;; Plays the part of the library postal: makes a MimeMessage proxy in namespace postal.message, as
;; postal does, with its own Message-ID, and writes the message out.
(ns postal.message
  (:import [java.util Properties]
           [javax.mail Message$RecipientType Session]
           [javax.mail.internet InternetAddress MimeMessage]))

(let [msg (proxy [MimeMessage] [(Session/getInstance (Properties.))]
            (updateMessageID []
              (.setHeader this "Message-ID" "<example.1@postal.message>")))]
  (.setFrom msg (InternetAddress. "sender@example.com"))
  (.setRecipients msg Message$RecipientType/TO "reader@example.com")
  (.setSubject msg "Hello from postal.message")
  (.setText msg "The message's text.")
  (.saveChanges msg)
  (println "proxy class:" (.getName (class msg)))
  (.writeTo msg System/out)
  (.flush System/out))
