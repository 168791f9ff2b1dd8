package com.gmail.catchall.james.Testapp;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Routes ModuleMethod calls to Screen1 by selector. Each matchN checks arity and argument types
 * and stores the arguments in the CallContext, and applyN then makes the call. A selector must
 * have a case in both the matchN and the applyN for its argument count.
 */
public class Screen1Frame extends ModuleBody {
    /**
     * Set by the Screen1 constructor. Only the instance selectors use it; the static thunks do
     * not.
     */
    Screen1 mainScreen;

    /**
     * Returning 0 accepts the call, and pc records the argument count. Any selector not listed
     * goes to the superclass.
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
            // dispatchEvent casts its second and third arguments to String, so they are checked
            // here first. The negative codes differ by argument position: -786430 for the second
            // argument, -786429 for the third.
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
            default:
                return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
        }
    }

    @Override // gnu.expr.ModuleBody
    public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
        switch (moduleMethod.selector) {
            case 1:
                return this.mainScreen.androidLogForm(arg1);
            // Selector 3 has both a one-argument and a two-argument form; the one-argument form
            // defaults to Boolean.FALSE.
            case 3:
                return this.mainScreen.lookupInFormEnvironment((Symbol) arg1);
            case 5:
                // Converts the Java boolean to Boolean.TRUE or Boolean.FALSE for the caller.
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

    @Override // gnu.expr.ModuleBody
    public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (moduleMethod.selector) {
            case 7:
                this.mainScreen.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 11:
                this.mainScreen.dispatchEvent(arg1, (String) arg2, (String) arg3, (Object[]) arg4);
                return Values.empty;
            default:
                return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Zero-argument selectors: defineForm, the deferred title setter, the event handlers and the
     * component thunks. The static thunks run without mainScreen.
     */
    @Override // gnu.expr.ModuleBody
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        Object result;
        switch (moduleMethod.selector) {
            case 13:
                this.mainScreen.defineForm();
                result = Values.empty;
                break;
            case 14:
                result = Screen1.welcomeText();
                break;
            case 15:
                result = this.mainScreen.screen1Initialize();
                break;
            case 16:
                result = Screen1.txtNameReplInit();
                break;
            case 17:
                result = Screen1.txtNameContainer();
                break;
            case 18:
                result = Screen1.txtNameInit();
                break;
            case 19:
                result = Screen1.btnSubmitReplInit();
                break;
            case 20:
                result = Screen1.btnSubmitContainer();
                break;
            case 21:
                result = Screen1.btnSubmitInit();
                break;
            case 22:
                result = this.mainScreen.btn_submit$Click();
                break;
            case 23:
                result = Screen1.lblOutputReplInit();
                break;
            case 24:
                result = Screen1.lblOutputContainer();
                break;
            case 25:
                result = Screen1.lblOutputInit();
                break;
            case 26:
                result = Screen1.btnTinydbReplInit();
                break;
            case 27:
                result = Screen1.btnTinydbContainer();
                break;
            case 28:
                result = Screen1.btnTinydbInit();
                break;
            case 29:
                result = this.mainScreen.btn_tinydb$Click();
                break;
            case 30:
                result = Screen1.lblTinydbReplInit();
                break;
            case 31:
                result = Screen1.lblTinydbContainer();
                break;
            case 32:
                result = Screen1.lblTinydbInit();
                break;
            case 33:
                result = Screen1.tinyDbContainer();
                break;
            default:
                return super.apply0(moduleMethod);
        }
        return result;
    }

    /**
     * Accepts every zero-argument selector without type checks. This list must match the cases in
     * apply0.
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
