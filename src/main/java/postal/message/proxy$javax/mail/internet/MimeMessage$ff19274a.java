/*
 * Subclasses MimeMessage so that each overridden method can be replaced at runtime by a Clojure
 * function found under the method's own name in a persistent map. Every override does the same
 * thing: it looks up its name with RT.get, and if a function is found it invokes it with this
 * followed by the method's arguments; otherwise it calls the MimeMessage implementation.
 * __initClojureFnMappings installs the map and __updateClojureFnMappings merges more entries into
 * it. Overloads with the same name read the same key, so one function has to handle every arity
 * and argument type that callers use.
 */
package postal.message.proxy$javax.mail.internet;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeMessage;
import javax.mail.search.SearchTerm;

public class MimeMessage$ff19274a extends MimeMessage implements IProxy {
	/**
	 * Holds method-name strings mapped to functions. It is null until __initClojureFnMappings
	 * runs, and RT.get on null yields null, so before then every method falls through to
	 * MimeMessage. It is volatile so that a map installed on one thread is seen by calls on
	 * another; each call reads it once.
	 */
	private volatile IPersistentMap __clojureFnMap;

	/**
	 * Each constructor only forwards to the matching MimeMessage constructor and never sets the
	 * map. Any overridden method that the superclass constructor calls therefore runs while the
	 * field is null and takes the superclass path.
	 */
	public MimeMessage$ff19274a(Folder folder, InternetHeaders internetheaders, byte content[], int msgnum) throws MessagingException {
		super(folder, internetheaders, content, msgnum);
	}

	public MimeMessage$ff19274a(Folder folder, InputStream inputstream, int msgnum) throws MessagingException {
		super(folder, inputstream, msgnum);
	}

	public MimeMessage$ff19274a(Folder folder, int msgnum) {
		super(folder, msgnum);
	}

	public MimeMessage$ff19274a(Session session) {
		super(session);
	}

	/**
	 * Whatever the superclass constructor does with the stream happens before any map can be
	 * installed, so entries added later don't apply to that work.
	 */
	public MimeMessage$ff19274a(Session session, InputStream inputstream) throws MessagingException {
		super(session, inputstream);
	}

	/**
	 * The new instance's map field starts null. Mappings held by a proxy passed in as the source
	 * are not carried over to the copy.
	 */
	public MimeMessage$ff19274a(MimeMessage mimemessage) throws MessagingException {
		super(mimemessage);
	}

	/**
	 * Replaces the whole map and drops any earlier entries. Passing null restores superclass
	 * behaviour for every method.
	 */
	public void __initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	/**
	 * Adds the entries of m to the current map with cons, so a key in m replaces the function held
	 * for that name. For example, {"getSubject" f2} applied over {"getSubject" f1, "setText" g}
	 * keeps g and swaps f1 for f2. A map must already be installed by __initClojureFnMappings,
	 * because cons is called on the current field.
	 */
	public void __updateClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	/**
	 * Returns the current persistent map itself. Persistent maps are immutable, so callers can
	 * read it but cannot change it in place.
	 */
	public IPersistentMap __getClojureFnMappings() {
		return __clojureFnMap;
	}

	/**
	 * The result is cast to Date. A function returning nil yields null, and one returning any
	 * other type throws ClassCastException at this call.
	 */
	public Date getSentDate() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getSentDate");
		if (object != null)
			return (Date) ((IFn) object).invoke(this);
		else
			return super.getSentDate();
	}

	public String getMessageID() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getMessageID");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.getMessageID();
	}

	public void setFlags(Flags flags, boolean set) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setFlags");
		// The primitive is boxed to the Boolean.TRUE or Boolean.FALSE constant before the call, so
		// the function receives a real Boolean. The function's return value is ignored because the
		// method is void.
		if (object != null) {
			((IFn) object).invoke(this, flags, set ? Boolean.TRUE : Boolean.FALSE);
			return;
		} else {
			super.setFlags(flags, set);
			return;
		}
	}

	public void setContentID(String cid) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setContentID");
		if (object != null) {
			((IFn) object).invoke(this, cid);
			return;
		} else {
			super.setContentID(cid);
			return;
		}
	}

	/**
	 * msgnum is boxed as an Integer, so a mapped function receives java.lang.Integer rather than
	 * the Long that Clojure number literals produce.
	 */
	public void setMessageNumber(int msgnum) {
		Object object = RT.get(__clojureFnMap, "setMessageNumber");
		if (object != null) {
			((IFn) object).invoke(this, Integer.valueOf(msgnum));
			return;
		} else {
			super.setMessageNumber(msgnum);
			return;
		}
	}

	public Enumeration getAllHeaderLines() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getAllHeaderLines");
		if (object != null)
			return (Enumeration) ((IFn) object).invoke(this);
		else
			return super.getAllHeaderLines();
	}

	/**
	 * Three setFrom overloads read the "setFrom" key. This one passes an Address, the String
	 * overload passes a String, and setFrom() passes nothing beyond this, so a single function
	 * must accept one or two arguments and check the second one's type.
	 */
	public void setFrom(Address address) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setFrom");
		if (object != null) {
			((IFn) object).invoke(this, address);
			return;
		} else {
			super.setFrom(address);
			return;
		}
	}

	public String getContentMD5() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getContentMD5");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.getContentMD5();
	}

	public void setHeader(String name, String value) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setHeader");
		if (object != null) {
			((IFn) object).invoke(this, name, value);
			return;
		} else {
			super.setHeader(name, value);
			return;
		}
	}

	/**
	 * The function may return any Number, and intValue narrows it: a Long of 4294967297 becomes 1.
	 * A nil result throws NullPointerException when intValue is called.
	 */
	public int hashCode() {
		Object object = RT.get(__clojureFnMap, "hashCode");
		return object == null ? super.hashCode() : ((Number) ((IFn) object).invoke(this)).intValue();
	}

	/**
	 * This Address[] overload and the String overload further down both look up "setRecipients". A
	 * mapped function therefore receives either an array or a String as its third argument and has
	 * to tell them apart.
	 */
	public void setRecipients(Message.RecipientType recipienttype, Address addresses[]) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setRecipients");
		if (object != null) {
			((IFn) object).invoke(this, recipienttype, addresses);
			return;
		} else {
			super.setRecipients(recipienttype, addresses);
			return;
		}
	}

	public void removeHeader(String name) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "removeHeader");
		if (object != null) {
			((IFn) object).invoke(this, name);
			return;
		} else {
			super.removeHeader(name);
			return;
		}
	}

	public void setDisposition(String disposition) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setDisposition");
		if (object != null) {
			((IFn) object).invoke(this, disposition);
			return;
		} else {
			super.setDisposition(disposition);
			return;
		}
	}

	/**
	 * Both reply overloads read the key "reply". This one invokes the function with two arguments
	 * (this and the boxed flag), the other with three, so one function must accept both arities.
	 */
	public Message reply(boolean replyToAll) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "reply");
		if (object != null)
			return (Message) ((IFn) object).invoke(this, replyToAll ? Boolean.TRUE : Boolean.FALSE);
		else
			return super.reply(replyToAll);
	}

	/**
	 * The caller's names array is passed by reference to the function, so any change the function
	 * makes to it is visible to the caller.
	 */
	public Enumeration getNonMatchingHeaders(String names[]) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getNonMatchingHeaders");
		if (object != null)
			return (Enumeration) ((IFn) object).invoke(this, names);
		else
			return super.getNonMatchingHeaders(names);
	}

	public String[] getContentLanguage() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getContentLanguage");
		if (object != null)
			return (String[]) ((IFn) object).invoke(this);
		else
			return super.getContentLanguage();
	}

	/**
	 * Three setText overloads share one key and pass four, three and two arguments respectively. A
	 * mapped "setText" function is reached by all of them.
	 */
	public void setText(String text, String charset, String subtype) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setText");
		if (object != null) {
			((IFn) object).invoke(this, text, charset, subtype);
			return;
		} else {
			super.setText(text, charset, subtype);
			return;
		}
	}

	public void addFrom(Address addresses[]) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "addFrom");
		if (object != null) {
			((IFn) object).invoke(this, addresses);
			return;
		} else {
			super.addFrom(addresses);
			return;
		}
	}

	public void setDescription(String description, String charset) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setDescription");
		if (object != null) {
			((IFn) object).invoke(this, description, charset);
			return;
		} else {
			super.setDescription(description, charset);
			return;
		}
	}

	/**
	 * The result is cast to Boolean. Clojure truthy values such as a non-empty string fail the
	 * cast with ClassCastException, and nil throws NullPointerException when unboxed.
	 */
	public boolean isExpunged() {
		Object object = RT.get(__clojureFnMap, "isExpunged");
		return object == null ? super.isExpunged() : ((Boolean) ((IFn) object).invoke(this)).booleanValue();
	}

	public void addHeader(String name, String value) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "addHeader");
		if (object != null) {
			((IFn) object).invoke(this, name, value);
			return;
		} else {
			super.addHeader(name, value);
			return;
		}
	}

	/**
	 * equals and hashCode are looked up under separate keys. Mapping only one of them leaves the
	 * other on the superclass version, so the pair can disagree about which objects are equal.
	 */
	public boolean equals(Object obj) {
		Object object = RT.get(__clojureFnMap, "equals");
		return object == null ? super.equals(obj) : ((Boolean) ((IFn) object).invoke(this, obj)).booleanValue();
	}

	public void setText(String text, String charset) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setText");
		if (object != null) {
			((IFn) object).invoke(this, text, charset);
			return;
		} else {
			super.setText(text, charset);
			return;
		}
	}

	/**
	 * A mapped function must return an InternetHeaders or nil. Any other type fails the cast
	 * before the caller sees it.
	 */
	public InternetHeaders createInternetHeaders(InputStream inputstream) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "createInternetHeaders");
		if (object != null)
			return (InternetHeaders) ((IFn) object).invoke(this, inputstream);
		else
			return super.createInternetHeaders(inputstream);
	}

	public InputStream getRawInputStream() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getRawInputStream");
		if (object != null)
			return (InputStream) ((IFn) object).invoke(this);
		else
			return super.getRawInputStream();
	}

	public Enumeration getNonMatchingHeaderLines(String names[]) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getNonMatchingHeaderLines");
		if (object != null)
			return (Enumeration) ((IFn) object).invoke(this, names);
		else
			return super.getNonMatchingHeaderLines(names);
	}

	public void setRecipient(Message.RecipientType recipienttype, Address address) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setRecipient");
		if (object != null) {
			((IFn) object).invoke(this, recipienttype, address);
			return;
		} else {
			super.setRecipient(recipienttype, address);
			return;
		}
	}

	/**
	 * This overload and writeTo(OutputStream) below both read "writeTo". Here the function gets
	 * the stream and ignoreList; the other overload passes only the stream.
	 */
	public void writeTo(OutputStream outputstream, String ignoreList[]) throws IOException, MessagingException {
		Object object = RT.get(__clojureFnMap, "writeTo");
		if (object != null) {
			((IFn) object).invoke(this, outputstream, ignoreList);
			return;
		} else {
			super.writeTo(outputstream, ignoreList);
			return;
		}
	}

	public Session getSession() {
		Object object = RT.get(__clojureFnMap, "getSession");
		if (object != null)
			return (Session) ((IFn) object).invoke(this);
		else
			return super.getSession();
	}

	public String getDescription() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getDescription");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.getDescription();
	}

	public void setReplyTo(Address addresses[]) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setReplyTo");
		if (object != null) {
			((IFn) object).invoke(this, addresses);
			return;
		} else {
			super.setReplyTo(addresses);
			return;
		}
	}

	public InputStream getContentStream() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getContentStream");
		if (object != null)
			return (InputStream) ((IFn) object).invoke(this);
		else
			return super.getContentStream();
	}

	/**
	 * addRecipients has a String overload and an Address[] overload under one key, in the same way
	 * as setRecipients.
	 */
	public void addRecipients(Message.RecipientType recipienttype, String addresses) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "addRecipients");
		if (object != null) {
			((IFn) object).invoke(this, recipienttype, addresses);
			return;
		} else {
			super.addRecipients(recipienttype, addresses);
			return;
		}
	}

	public void addRecipients(Message.RecipientType recipienttype, Address addresses[]) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "addRecipients");
		if (object != null) {
			((IFn) object).invoke(this, recipienttype, addresses);
			return;
		} else {
			super.addRecipients(recipienttype, addresses);
			return;
		}
	}

	public String getDisposition() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getDisposition");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.getDisposition();
	}

	/**
	 * A call to parse made during construction sees the null map and always uses super.parse. Only
	 * calls made after a map is installed can reach a mapped function.
	 */
	public void parse(InputStream inputstream) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "parse");
		if (object != null) {
			((IFn) object).invoke(this, inputstream);
			return;
		} else {
			super.parse(inputstream);
			return;
		}
	}

	public void setSubject(String subject, String charset) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setSubject");
		if (object != null) {
			((IFn) object).invoke(this, subject, charset);
			return;
		} else {
			super.setSubject(subject, charset);
			return;
		}
	}

	/**
	 * The cast requires a MimeMessage. A function returning any other Message subtype throws
	 * ClassCastException here.
	 */
	public MimeMessage createMimeMessage(Session session) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "createMimeMessage");
		if (object != null)
			return (MimeMessage) ((IFn) object).invoke(this, session);
		else
			return super.createMimeMessage(session);
	}

	public void addRecipient(Message.RecipientType recipienttype, Address address) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "addRecipient");
		if (object != null) {
			((IFn) object).invoke(this, recipienttype, address);
			return;
		} else {
			super.addRecipient(recipienttype, address);
			return;
		}
	}

	/**
	 * There is no cast here: whatever the function returns, including nil, is handed back
	 * unchanged as the content object.
	 */
	public Object getContent() throws IOException, MessagingException {
		Object object = RT.get(__clojureFnMap, "getContent");
		if (object != null)
			return ((IFn) object).invoke(this);
		else
			return super.getContent();
	}

	/**
	 * When "saveChanges" is mapped, super.saveChanges does not run at all. The function replaces
	 * the superclass behaviour rather than wrapping it, and the same holds for every mapped
	 * method.
	 */
	public void saveChanges() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "saveChanges");
		if (object != null) {
			((IFn) object).invoke(this);
			return;
		} else {
			super.saveChanges();
			return;
		}
	}

	public void setFrom() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setFrom");
		if (object != null) {
			((IFn) object).invoke(this);
			return;
		} else {
			super.setFrom();
			return;
		}
	}

	public void setFrom(String address) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setFrom");
		if (object != null) {
			((IFn) object).invoke(this, address);
			return;
		} else {
			super.setFrom(address);
			return;
		}
	}

	public void setContentMD5(String md5) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setContentMD5");
		if (object != null) {
			((IFn) object).invoke(this, md5);
			return;
		} else {
			super.setContentMD5(md5);
			return;
		}
	}

	public void setText(String text) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setText");
		if (object != null) {
			((IFn) object).invoke(this, text);
			return;
		} else {
			super.setText(text);
			return;
		}
	}

	/**
	 * This is the single-argument use of the shared "writeTo" key, so the function sees this and
	 * the stream only.
	 */
	public void writeTo(OutputStream outputstream) throws IOException, MessagingException {
		Object object = RT.get(__clojureFnMap, "writeTo");
		if (object != null) {
			((IFn) object).invoke(this, outputstream);
			return;
		} else {
			super.writeTo(outputstream);
			return;
		}
	}

	public void setSubject(String subject) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setSubject");
		if (object != null) {
			((IFn) object).invoke(this, subject);
			return;
		} else {
			super.setSubject(subject);
			return;
		}
	}

	public Enumeration getMatchingHeaderLines(String names[]) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getMatchingHeaderLines");
		if (object != null)
			return (Enumeration) ((IFn) object).invoke(this, names);
		else
			return super.getMatchingHeaderLines(names);
	}

	public void setDescription(String description) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setDescription");
		if (object != null) {
			((IFn) object).invoke(this, description);
			return;
		} else {
			super.setDescription(description);
			return;
		}
	}

	public void setContentLanguage(String languages[]) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setContentLanguage");
		if (object != null) {
			((IFn) object).invoke(this, languages);
			return;
		} else {
			super.setContentLanguage(languages);
			return;
		}
	}

	public Address[] getReplyTo() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getReplyTo");
		if (object != null)
			return (Address[]) ((IFn) object).invoke(this);
		else
			return super.getReplyTo();
	}

	public void setRecipients(Message.RecipientType recipienttype, String addresses) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setRecipients");
		if (object != null) {
			((IFn) object).invoke(this, recipienttype, addresses);
			return;
		} else {
			super.setRecipients(recipienttype, addresses);
			return;
		}
	}

	public Enumeration getMatchingHeaders(String names[]) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getMatchingHeaders");
		if (object != null)
			return (Enumeration) ((IFn) object).invoke(this, names);
		else
			return super.getMatchingHeaders(names);
	}

	public Flags getFlags() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getFlags");
		if (object != null)
			return (Flags) ((IFn) object).invoke(this);
		else
			return super.getFlags();
	}

	/**
	 * A Number result is narrowed with intValue, so a Double of 12.9 yields 12 and a Long outside
	 * the int range wraps.
	 */
	public int getSize() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getSize");
		return object == null ? super.getSize() : ((Number) ((IFn) object).invoke(this)).intValue();
	}

	public String getEncoding() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getEncoding");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.getEncoding();
	}

	/**
	 * This overload and getHeader(String) both read "getHeader". This one casts the result to
	 * String and the other casts it to String[], so one function serving both must return the
	 * matching type for each arity.
	 */
	public String getHeader(String name, String delimiter) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getHeader");
		if (object != null)
			return (String) ((IFn) object).invoke(this, name, delimiter);
		else
			return super.getHeader(name, delimiter);
	}

	/**
	 * The result is cast to String, so a function returning a keyword or number throws
	 * ClassCastException wherever the message is converted to text.
	 */
	public String toString() {
		Object object = RT.get(__clojureFnMap, "toString");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.toString();
	}

	/**
	 * The flag is boxed to a Boolean constant before the call, in the same way as in setFlags and
	 * setFlag.
	 */
	public void setExpunged(boolean expunged) {
		Object object = RT.get(__clojureFnMap, "setExpunged");
		if (object != null) {
			((IFn) object).invoke(this, expunged ? Boolean.TRUE : Boolean.FALSE);
			return;
		} else {
			super.setExpunged(expunged);
			return;
		}
	}

	/**
	 * This uses the same Number-to-int narrowing as getSize, so a returned 3.7 gives 3.
	 */
	public int getLineCount() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getLineCount");
		return object == null ? super.getLineCount() : ((Number) ((IFn) object).invoke(this)).intValue();
	}

	/**
	 * This overload shares "setContent" with setContent(Multipart). A mapped function receives
	 * either content and type, or a single Multipart, after this.
	 */
	public void setContent(Object content, String type) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setContent");
		if (object != null) {
			((IFn) object).invoke(this, content, type);
			return;
		} else {
			super.setContent(content, type);
			return;
		}
	}

	/**
	 * The result must be a Boolean. nil unboxes to NullPointerException and other truthy values
	 * fail the cast.
	 */
	public boolean isSet(Flags.Flag flag) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "isSet");
		return object == null ? super.isSet(flag) : ((Boolean) ((IFn) object).invoke(this, flag)).booleanValue();
	}

	public DataHandler getDataHandler() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getDataHandler");
		if (object != null)
			return (DataHandler) ((IFn) object).invoke(this);
		else
			return super.getDataHandler();
	}

	public Date getReceivedDate() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getReceivedDate");
		if (object != null)
			return (Date) ((IFn) object).invoke(this);
		else
			return super.getReceivedDate();
	}

	public String getContentID() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getContentID");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.getContentID();
	}

	public Address[] getAllRecipients() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getAllRecipients");
		if (object != null)
			return (Address[]) ((IFn) object).invoke(this);
		else
			return super.getAllRecipients();
	}

	/**
	 * This getter and setMessageNumber are linked only by their names. If one is mapped and the
	 * other isn't, a value passed to the setter may not come back from the getter.
	 */
	public int getMessageNumber() {
		Object object = RT.get(__clojureFnMap, "getMessageNumber");
		return object == null ? super.getMessageNumber() : ((Number) ((IFn) object).invoke(this)).intValue();
	}

	/**
	 * The function's result is returned uncast as Object. Nothing checks that it is a MimeMessage
	 * or a distinct copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object object = RT.get(__clojureFnMap, "clone");
		if (object != null)
			return ((IFn) object).invoke(this);
		else
			return super.clone();
	}

	public Address[] getRecipients(Message.RecipientType recipienttype) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getRecipients");
		if (object != null)
			return (Address[]) ((IFn) object).invoke(this, recipienttype);
		else
			return super.getRecipients(recipienttype);
	}

	public String getContentType() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getContentType");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.getContentType();
	}

	public Enumeration getAllHeaders() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getAllHeaders");
		if (object != null)
			return (Enumeration) ((IFn) object).invoke(this);
		else
			return super.getAllHeaders();
	}

	public Folder getFolder() {
		Object object = RT.get(__clojureFnMap, "getFolder");
		if (object != null)
			return (Folder) ((IFn) object).invoke(this);
		else
			return super.getFolder();
	}

	public String getSubject() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getSubject");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.getSubject();
	}

	public Address getSender() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getSender");
		if (object != null)
			return (Address) ((IFn) object).invoke(this);
		else
			return super.getSender();
	}

	public void updateMessageID() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "updateMessageID");
		if (object != null) {
			((IFn) object).invoke(this);
			return;
		} else {
			super.updateMessageID();
			return;
		}
	}

	/**
	 * The mime type string goes to the function unchanged, and its answer must be a Boolean, as in
	 * isSet.
	 */
	public boolean isMimeType(String mimeType) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "isMimeType");
		return object == null ? super.isMimeType(mimeType) : ((Boolean) ((IFn) object).invoke(this, mimeType)).booleanValue();
	}

	/**
	 * Both the Flags.Flag and the boxed Boolean are passed, so the function receives three
	 * arguments including this.
	 */
	public void setFlag(Flags.Flag flag, boolean set) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setFlag");
		if (object != null) {
			((IFn) object).invoke(this, flag, set ? Boolean.TRUE : Boolean.FALSE);
			return;
		} else {
			super.setFlag(flag, set);
			return;
		}
	}

	/**
	 * This is the one-argument use of the "getHeader" key, and its result is cast to String[]. A
	 * function that returns a String for this arity throws ClassCastException.
	 */
	public String[] getHeader(String name) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getHeader");
		if (object != null)
			return (String[]) ((IFn) object).invoke(this, name);
		else
			return super.getHeader(name);
	}

	public void setSentDate(Date date) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setSentDate");
		if (object != null) {
			((IFn) object).invoke(this, date);
			return;
		} else {
			super.setSentDate(date);
			return;
		}
	}

	public void setFileName(String filename) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setFileName");
		if (object != null) {
			((IFn) object).invoke(this, filename);
			return;
		} else {
			super.setFileName(filename);
			return;
		}
	}

	/**
	 * Both booleans are boxed to Boolean constants, so the function receives three arguments:
	 * this, replyToAll and setAnswered.
	 */
	public Message reply(boolean replyToAll, boolean setAnswered) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "reply");
		if (object != null)
			return (Message) ((IFn) object).invoke(this, replyToAll ? Boolean.TRUE : Boolean.FALSE, setAnswered ? Boolean.TRUE : Boolean.FALSE);
		else
			return super.reply(replyToAll, setAnswered);
	}

	public void setSender(Address address) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setSender");
		if (object != null) {
			((IFn) object).invoke(this, address);
			return;
		} else {
			super.setSender(address);
			return;
		}
	}

	public Address[] getFrom() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getFrom");
		if (object != null)
			return (Address[]) ((IFn) object).invoke(this);
		else
			return super.getFrom();
	}

	/**
	 * The result must be a Boolean. Any other truthy value fails the cast, and nil throws
	 * NullPointerException when unboxed.
	 */
	public boolean match(SearchTerm searchterm) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "match");
		return object == null ? super.match(searchterm) : ((Boolean) ((IFn) object).invoke(this, searchterm)).booleanValue();
	}

	public void updateHeaders() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "updateHeaders");
		if (object != null) {
			((IFn) object).invoke(this);
			return;
		} else {
			super.updateHeaders();
			return;
		}
	}

	public String getFileName() throws MessagingException {
		Object object = RT.get(__clojureFnMap, "getFileName");
		if (object != null)
			return (String) ((IFn) object).invoke(this);
		else
			return super.getFileName();
	}

	/**
	 * This is the one-argument path of the shared "setContent" key, passing only the Multipart
	 * after this.
	 */
	public void setContent(Multipart multipart) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setContent");
		if (object != null) {
			((IFn) object).invoke(this, multipart);
			return;
		} else {
			super.setContent(multipart);
			return;
		}
	}

	public void addHeaderLine(String line) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "addHeaderLine");
		if (object != null) {
			((IFn) object).invoke(this, line);
			return;
		} else {
			super.addHeaderLine(line);
			return;
		}
	}

	public InputStream getInputStream() throws IOException, MessagingException {
		Object object = RT.get(__clojureFnMap, "getInputStream");
		if (object != null)
			return (InputStream) ((IFn) object).invoke(this);
		else
			return super.getInputStream();
	}

	/**
	 * Like every method above, this reads the map once per call. A map replaced between two calls
	 * changes behaviour only from the next call on.
	 */
	public void setDataHandler(DataHandler datahandler) throws MessagingException {
		Object object = RT.get(__clojureFnMap, "setDataHandler");
		if (object != null) {
			((IFn) object).invoke(this, datahandler);
			return;
		} else {
			super.setDataHandler(datahandler);
			return;
		}
	}
}
