/*
 * Adds this namespace's symbol to the set in clojure.core's *loaded-libs* ref, so a later require
 * of the namespace finds it already loaded.
 */
package metabase.automagic_dashboards;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// Run in a transaction by comparison__init: records the namespace among clojure.core's loaded libs.
public final class comparison$fn__40613 extends AFunction {
   public static final Var commuteVar = RT.var("clojure.core", "commute");
   public static final Var derefVar = RT.var("clojure.core", "deref");
   public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
   public static final Var conjVar = RT.var("clojure.core", "conj");
   public static final AFn namespaceSymbol = Symbol.intern(null, "metabase.automagic-dashboards.comparison");

   public Object invoke() {
      // commute throws when no transaction is running, so this must be called inside one; conj is
      // the function applied to the ref's current set.
      return ((IFn)commuteVar.getRawRoot()).invoke(((IFn)derefVar.getRawRoot()).invoke(loadedLibsVar), conjVar.getRawRoot(), namespaceSymbol);
   }
}
