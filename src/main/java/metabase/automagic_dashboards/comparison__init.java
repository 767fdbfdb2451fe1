/*
 * Initialises a Clojure namespace when the class loads. The static block first fills the static
 * fields with the vars, symbols and metadata map, then load switches into the namespace and runs
 * its loading steps. It finishes by binding the comparison-dashboard var to its function object,
 * with argument-list metadata. __init0 must run before load, because load reads those fields.
 */
package metabase.automagic_dashboards;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class comparison__init {
   public static Var inNsVar;
   public static AFn namespaceSymbol;
   public static AFn clojureCoreSymbol;
   public static Var comparisonDashboardVar;
   public static AFn comparisonDashboardMeta;

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T)throwable;
   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(namespaceSymbol);
         new comparison$loading__5569__auto____40611().invoke();
         // The transaction step is skipped only when the namespace being loaded is clojure.core
         // itself.
         if (!namespaceSymbol.equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new comparison$fn__40613());
         }

         // Metadata is set before the root is bound, so the var already carries its arglists of
         // dashboard, left and right when it gets its function.
         comparisonDashboardVar.setMeta((IPersistentMap)comparisonDashboardMeta);
         comparisonDashboardVar.bindRoot(new comparison$comparison_dashboard());
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void __init0() {
      inNsVar = RT.var("clojure.core", "in-ns");
      namespaceSymbol = Symbol.intern(null, "metabase.automagic-dashboards.comparison");
      clojureCoreSymbol = Symbol.intern(null, "clojure.core");
      comparisonDashboardVar = RT.var("metabase.automagic-dashboards.comparison", "comparison-dashboard");
      Object arglists = PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "dashboard"), Symbol.intern(null, "left"), Symbol.intern(null, "right"))));
      comparisonDashboardMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), arglists, RT.keyword(null, "column"), Integer.valueOf(1)});
   }

   static {
      __init0();
      // Pushes namespace and loader thread bindings, and the finally block pops them even when
      // load throws.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("metabase.automagic_dashboards.comparison__init").getClassLoader());
      try {
         load();
      } finally {
         Var.popThreadBindings();
      }
   }
}
