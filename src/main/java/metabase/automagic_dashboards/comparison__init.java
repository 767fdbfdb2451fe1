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
import java.util.concurrent.Callable;

public class comparison__init {
   public static Var const__0;
   public static AFn const__1;
   public static AFn const__2;
   public static Var const__3;
   public static AFn const__8;

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T)throwable;
   }

   public static void load() {
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         ((IFn)new comparison$loading__5569__auto____40611()).invoke();
         // The transaction step runs only when this namespace symbol differs from clojure.core.
         if (!((Symbol)const__1).equals(const__2)) {
            LockingTransaction.runInTransaction((Callable)(new comparison$fn__40613()));
         }

         Var dashboardVar = const__3;
         // Metadata is set on the var before its root is bound to the function.
         dashboardVar.setMeta((IPersistentMap)const__8);
         dashboardVar.bindRoot(new comparison$comparison_dashboard());
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void __init0() {
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      const__1 = (AFn)Symbol.intern((String)null, "metabase.automagic-dashboards.comparison");
      const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
      const__3 = (Var)RT.var("metabase.automagic-dashboards.comparison", "comparison-dashboard");
      Object[] arglist = new Object[]{Tuple.create(Symbol.intern((String)null, "dashboard"), Symbol.intern((String)null, "left"), Symbol.intern((String)null, "right"))};
      Object arglists = PersistentList.create(Arrays.asList(arglist));
      // Arglists holds one arity, [dashboard left right]; column is 1.
      const__8 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), arglists, RT.keyword((String)null, "column"), Integer.valueOf(1)});
   }

   static {
      // Fills the const fields first, because load reads every one of them.
      __init0();
      // pushNSandLoader pushes thread bindings, so the finally must pop them even when load
      // throws.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("metabase.automagic_dashboards.comparison__init").getClassLoader());
      try {
         load();
      } finally {
         Var.popThreadBindings();
      }
   }
}
