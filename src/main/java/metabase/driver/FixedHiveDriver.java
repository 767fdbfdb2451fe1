/*
 * A Hive JDBC driver whose every overridden method looks up a matching Clojure function in the
 * metabase.driver.FixedHiveDriver namespace, named with a "driver-" prefix, and calls it with the
 * instance as first argument. When that function is not bound, the call falls through to the
 * inherited HiveDriver behaviour. The static initializer loads the namespace's code before any
 * lookup, and the constructor refuses to run unless driver-init is defined.
 */
package metabase.driver;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class FixedHiveDriver extends org.apache.hive.jdbc.HiveDriver {
    /**
     * Each var is read again on every call rather than cached as a function, so redefining one in
     * the namespace changes this driver's behaviour without reloading the class.
     */
    private static final Var initVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-init");
    private static final Var mainVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-main");
    private static final Var getMinorVersionVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-getMinorVersion");
    private static final Var getParentLoggerVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-getParentLogger");
    private static final Var toStringVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-toString");
    private static final Var getPropertyInfoVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-getPropertyInfo");
    private static final Var connectVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-connect");
    private static final Var acceptsURLVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-acceptsURL");
    private static final Var cloneVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-clone");
    private static final Var hashCodeVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-hashCode");
    private static final Var jdbcCompliantVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-jdbcCompliant");
    private static final Var getMajorVersionVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-getMajorVersion");
    private static final Var equalsVar = Var.internPrivate("metabase.driver.FixedHiveDriver", "driver-equals");
    static {
        try {
            // Runs once at class initialization, so the Clojure code that may bind the driver-*
            // vars is loaded before any constructor or method reads them.
            Util.loadWithClass("/metabase/driver/FixedHiveDriver", FixedHiveDriver.class);
        } catch (Throwable t) {
            // Rethrows any failure unchanged, including checked exceptions, so a load error makes
            // class initialization fail instead of leaving the vars silently unbound.
            throw Util.sneakyThrow(t);
        }
    }

    // constructors
    public FixedHiveDriver() {
        // Unlike the methods below, there is no superclass fallback here: an unbound driver-init
        // makes construction throw.
        final IFn initFn = initVar.isBound() ? (IFn) initVar.get() : null;
        if (initFn == null) {
            throw new UnsupportedOperationException("metabase.driver.FixedHiveDriver/driver-init not defined");
        }
        // The init function's result is indexed at position 0, but that value is not stored, so
        // the call matters only for its side effects.
        RT.nth(initFn.invoke(), 0);
    }

    // methods
    @Override
    public int hashCode() {
        final IFn fn = hashCodeVar.isBound() ? (IFn) hashCodeVar.get() : null;
        // The function may return any Number, such as a Clojure Long, which intValue narrows to an
        // int. A non-numeric result throws ClassCastException.
        return fn != null ? ((Number) fn.invoke(this)).intValue() : super.hashCode();
    }

    @Override
    public int getMinorVersion() {
        final IFn fn = getMinorVersionVar.isBound() ? (IFn) getMinorVersionVar.get() : null;
        return fn != null ? ((Number) fn.invoke(this)).intValue() : super.getMinorVersion();
    }

    @Override
    public boolean equals(final Object obj) {
        final IFn fn = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
        // The result is unboxed to boolean, so a function returning nil or a non-Boolean throws
        // rather than reading as false.
        return (Boolean) ( fn != null ? fn.invoke(this,obj) : super.equals(obj) );
    }

    @Override
    public boolean acceptsURL(final String url) throws java.sql.SQLException {
        final IFn fn = acceptsURLVar.isBound() ? (IFn) acceptsURLVar.get() : null;
        return (Boolean) ( fn != null ? fn.invoke(this,url) : super.acceptsURL(url) );
    }

    @Override
    public java.sql.Connection connect(final String url, final java.util.Properties info)
            throws java.sql.SQLException {
        final IFn fn = connectVar.isBound() ? (IFn) connectVar.get() : null;
        // Both the url and the Properties are passed through as given, and the function must
        // return a java.sql.Connection or null.
        return (java.sql.Connection) (fn != null ? fn.invoke(this,url,info) : super.connect(url,info));
    }

    @Override
    public String toString() {
        final IFn fn = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
        return (String) (fn != null ? fn.invoke(this) : super.toString());
    }

    @Override
    public int getMajorVersion() {
        final IFn fn = getMajorVersionVar.isBound() ? (IFn) getMajorVersionVar.get() : null;
        return fn != null ? ((Number) fn.invoke(this)).intValue() : super.getMajorVersion();
    }

    @Override
    public Object clone() throws java.lang.CloneNotSupportedException {
        final IFn fn = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
        // Whatever the function returns is handed back as-is, with no check that it is a copy of
        // this driver.
        return fn != null ? fn.invoke(this) : super.clone();
    }

    @Override
    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        final IFn fn = getParentLoggerVar.isBound() ? (IFn) getParentLoggerVar.get() : null;
        return (java.util.logging.Logger) (fn != null ? fn.invoke(this) : super.getParentLogger());
    }

    @Override
    public java.sql.DriverPropertyInfo[] getPropertyInfo(final String url, final java.util.Properties info)
            throws java.sql.SQLException {
        final IFn fn = getPropertyInfoVar.isBound() ? (IFn) getPropertyInfoVar.get() : null;
        return (java.sql.DriverPropertyInfo[]) (fn != null ? fn.invoke(this,url,info) : super.getPropertyInfo(url,info));
    }

    @Override
    public boolean jdbcCompliant() {
        final IFn fn = jdbcCompliantVar.isBound() ? (IFn) jdbcCompliantVar.get() : null;
        return (Boolean) ( fn != null ? fn.invoke(this) : super.jdbcCompliant() );
    }

    // static methods
    public static void main(final String[] args) {
        final IFn fn = mainVar.isBound() ? (IFn) mainVar.get() : null;
        if (fn != null) {
            // The command-line arguments are spread as separate arguments, and an empty array
            // yields a nil seq, so the function is called with none.
            fn.applyTo(RT.seq(args));
            return;
        }
        // A missing driver-main is an error here, because HiveDriver provides no entry point to
        // fall back on.
        throw new UnsupportedOperationException("metabase.driver.FixedHiveDriver/driver-main not defined");
    }
}
