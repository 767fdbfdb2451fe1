/*
 * Checks that a proxy of MimeMessage defined in postal.message is an instance of the class
 * MimeMessage$ff19274a on the classpath. It also checks that the proxy's method map works:
 * updateMessageID is called by saveChanges, and update-proxy can replace it at run time while
 * getDescription keeps its mapping.
 */
package postal.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import postal.message.proxy$javax.mail.internet.MimeMessage$ff19274a;

class MimeMessageProxyTest {
	@Test
	void proxyInPostalMessageIsTheProjectsClassAndKeepsItsMappings() throws Exception {
		IFn loadString = Clojure.var("clojure.core", "load-string");
		// The proxy class name comes from the current namespace, so the ns form must run first for
		// the class check below to hold.
		MimeMessage message = (MimeMessage) loadString.invoke("(ns postal.message\n"
				+ "  (:import [java.util Properties] [javax.mail Session] [javax.mail.internet MimeMessage]))\n"
				+ "(proxy [MimeMessage] [(Session/getInstance (Properties.))]\n"
				+ "  (updateMessageID [] (.setHeader this \"Message-ID\" \"<first@postal>\"))\n"
				+ "  (getDescription [] \"mapped\"))");
		assertSame(MimeMessage$ff19274a.class, message.getClass());

		message.setSubject("Hello");
		message.setText("Text");
		// saveChanges updates the headers through updateMessageID, so the header set by the mapped
		// fn is what getMessageID reads.
		message.saveChanges();
		assertEquals("<first@postal>", message.getMessageID());
		assertEquals("Hello", message.getSubject());

		((IFn) loadString.invoke("(fn [m] (update-proxy m {\"updateMessageID\"\n"
				+ "  (fn [^javax.mail.internet.MimeMessage this] (.setHeader this \"Message-ID\" \"<second@postal>\"))}))"))
				.invoke(message);
		// update-proxy merges the new fn into the existing map, which is why getDescription still
		// answers "mapped".
		message.saveChanges();
		assertEquals("<second@postal>", message.getMessageID());
		assertEquals("mapped", message.getDescription());
	}
}
