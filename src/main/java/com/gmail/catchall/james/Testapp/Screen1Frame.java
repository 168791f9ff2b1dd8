/*
 * Routes calls on the ModuleMethod objects that Screen1 creates to the matching Screen1 methods,
 * keyed on each method's selector number, which must equal the number given in Screen1's
 * constructor. For an N-argument call, matchN checks argument types and stores the arguments, the
 * method and the argument count as pc in the CallContext. It returns 0 on success and a negative
 * code when a check fails. applyN performs the call directly, reaching instance methods through
 * mainScreen and static thunks through the class. Unknown selectors fall back to ModuleBody.
 */
package com.gmail.catchall.james.Testapp;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * A ModuleBody subclass with no state besides mainScreen; every ModuleMethod that Screen1 builds
 * uses it as its module.
 */
public class Screen1Frame extends ModuleBody {
    /**
     * Set by the Screen1 constructor right after it creates the frame; selectors routed to
     * instance methods dereference it.
     */
    Screen1 mainScreen;

    /**
     * Prepares four-argument calls for selectors 7 (addToComponents) and 11 (dispatchEvent).
     * Selector 11 requires the second and third values to be Strings, matching the casts in
     * apply4, and returns a distinct negative code for each failed check without storing the
     * remaining values.
     */
    @Override // gnu.expr.ModuleBody
    public int match4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 7:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 11:
                callContext.value1 = value1;
                if (!(value2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            // Selectors not handled here go to ModuleBody's default handling; every other switch
            // in this class ends the same way.
            default:
                return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
        }
    }

    /**
     * Runs one-argument calls. Selector 1 logs, 3 looks up with false as the default, and 5 turns
     * isBoundInFormEnvironment's boolean into Boolean.TRUE or FALSE. Selector 9 queues a deferred
     * thunk and returns Values.empty, and 10 reports an exception.
     */
    @Override // gnu.expr.ModuleBody
    public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
        switch (moduleMethod.selector) {
            case 1:
                return this.mainScreen.androidLogForm(arg1);
            case 3:
                return this.mainScreen.lookupInFormEnvironment((Symbol) arg1);
            case 5:
                return this.mainScreen.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
            case 9:
                this.mainScreen.addToFormDoAfterCreation(arg1);
                return Values.empty;
            case 10:
                return this.mainScreen.processException(arg1);
            default:
                return super.apply1(moduleMethod, arg1);
        }
    }

    /**
     * Prepares one-argument calls by storing the value, the method and pc 1. Selectors 3 and 5
     * first require a Symbol, because apply1 casts to Symbol for them.
     */
    @Override // gnu.expr.ModuleBody
    public int match1(ModuleMethod moduleMethod, Object value1, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 3:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 5:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 9:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 10:
                if (!(value1 instanceof Screen1)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, value1, callContext);
        }
    }

    /**
     * Runs two-argument calls. Selector 3 here is the lookup with an explicit default and shares
     * its selector with the one-argument form. The void Screen1 methods are answered with
     * Values.empty.
     */
    @Override // gnu.expr.ModuleBody
    public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
        switch (moduleMethod.selector) {
            case 2:
                this.mainScreen.addToFormEnvironment((Symbol) arg1, arg2);
                return Values.empty;
            case 3:
                return this.mainScreen.lookupInFormEnvironment((Symbol) arg1, arg2);
            case 6:
                this.mainScreen.addToEvents(arg1, arg2);
                return Values.empty;
            case 8:
                this.mainScreen.addToGlobalVars(arg1, arg2);
                return Values.empty;
            case 12:
                return this.mainScreen.lookupHandler(arg1, arg2);
            default:
                return super.apply2(moduleMethod, arg1, arg2);
        }
    }

    /**
     * Prepares two-argument calls with pc 2; selectors 2 and 3 reject a non-Symbol first value,
     * because apply2 casts it to Symbol.
     */
    @Override // gnu.expr.ModuleBody
    public int match2(ModuleMethod moduleMethod, Object value1, Object value2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 2:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 3:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 6:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 8:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 12:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(moduleMethod, value1, value2, callContext);
        }
    }

    /**
     * Runs four-argument calls: 7 queues a component description, and 11 dispatches an event after
     * casting the names to String and the arguments to Object[].
     */
    @Override // gnu.expr.ModuleBody
    public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (moduleMethod.selector) {
            case 7:
                this.mainScreen.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 11:
                // The argument array cast fails with ClassCastException if arg4 is not an
                // Object[], since match4 does not check it.
                this.mainScreen.dispatchEvent(arg1, (String) arg2, (String) arg3, (Object[]) arg4);
                return Values.empty;
            default:
                return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Runs no-argument calls. Selector 13 is defineForm, and 15, 22 and 29 are the handlers run on
     * mainScreen. The rest are static init, ReplInit, title and container thunks, which do not
     * touch mainScreen.
     */
    @Override // gnu.expr.ModuleBody
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 13:
                this.mainScreen.defineForm();
                return Values.empty;
            case 14:
                return Screen1.welcomeText();
            case 15:
                return this.mainScreen.screen1Initialize();
            case 16:
                return Screen1.txtNameReplInit();
            case 17:
                return Screen1.txtNameContainer();
            case 18:
                return Screen1.txtNameInit();
            case 19:
                return Screen1.btnSubmitReplInit();
            case 20:
                return Screen1.btnSubmitContainer();
            case 21:
                return Screen1.btnSubmitInit();
            case 22:
                return this.mainScreen.btn_submit$Click();
            case 23:
                return Screen1.lblOutputReplInit();
            case 24:
                return Screen1.lblOutputContainer();
            case 25:
                return Screen1.lblOutputInit();
            case 26:
                return Screen1.btnTinydbReplInit();
            case 27:
                return Screen1.btnTinydbContainer();
            case 28:
                return Screen1.btnTinydbInit();
            case 29:
                return this.mainScreen.btn_tinydb$Click();
            case 30:
                return Screen1.lblTinydbReplInit();
            case 31:
                return Screen1.lblTinydbContainer();
            case 32:
                return Screen1.lblTinydbInit();
            case 33:
                return Screen1.tinyDbContainer();
            default:
                return super.apply0(moduleMethod);
        }
    }

    /**
     * All no-argument selectors from 13 to 33 need no checks, so they share one branch that
     * records the method with pc 0.
     */
    @Override // gnu.expr.ModuleBody
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }
}
