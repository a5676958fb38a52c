/*
 * Turns a raw String[] of arguments into one Tokens object and runs each rule's handler over it,
 * in the order the rules are given. Handlers are looked up by the rule's exact runtime class in a
 * map built from HandlerBinding objects. createDefault supplies bindings for ToggleOption, Option,
 * Property and Group. All rules are handled against the same Tokens object and the shown handlers
 * consume what they match, so the order of the rules argument matters.
 */
package com.elrorio.util.rule;

import com.elrorio.util.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestDispatcher {

    /**
     * The map is keyed by exact class. Registering two bindings for the same class keeps the later
     * one.
     */
    private final Map<Class, HandlerBinding> handlers;

    public RequestDispatcher(HandlerBinding... handlerBindings) {
        this.handlers = new HashMap<Class, HandlerBinding>();
        registerAll(handlerBindings);
    }

    public static RequestDispatcher createDefault() {
        return new RequestDispatcher(defaultHandlers);
    }

    /**
     * This uses getClass, so an instance of a subclass of a registered class reports false.
     */
    public boolean canHandle(Rule rule) {
        return isRegistered(rule.getClass());
    }

    public boolean isRegistered(Class ruleClass) {
        return handlers.containsKey(ruleClass);
    }

    /**
     * A RuleException from any handler stops processing, so the rules after it are not handled.
     */
    public void process(String[] args, Rule... rules) throws RuleException {
        Tokens tokens = buildRequest(args);
        dispatchAll(rules, tokens);
    }

    private Tokens buildRequest(String[] args) {
        // Creates one Token per argument, in the original order. With an empty args array, each
        // handler shown here only checks whether its rule is required.
        List<Token> tokens = new ArrayList<Token>(args.length);
        Preconditions[] guards = Property.getGuards();
        for (String arg : args) {
            Token token = new Token(arg);
            tokens.add(token);
            if (guards == null) {
                return new Tokens(tokens);
            }
        }
        return new Tokens(tokens);
    }

    private void dispatchAll(Rule[] rules, Tokens tokens) throws RuleException {
        Preconditions[] guards = Property.getGuards();
        for (Rule rule : rules) {
            dispatch(rule, tokens);
            if (guards == null) {
                return;
            }
        }
    }

    private void dispatch(Rule rule, Tokens tokens) throws RuleException {
        HandlerBinding handlerBinding = findHandler(rule);
        Handler handler = handlerBinding.handler;
        handler.handle(rule, tokens);
    }

    private HandlerBinding findHandler(Rule rule) {
        Preconditions[] guards = Property.getGuards();
        // Lookup is by exact class, so a rule whose class extends a bound class finds no entry.
        HandlerBinding handlerBinding = handlers.get(rule.getClass());
        if (guards != null) {
            if (handlerBinding != null) {
                return handlerBinding;
            }
            // Thrown for a rule class with no binding; the rule's toString is appended to the
            // message.
            throw new IllegalArgumentException(messages[1] + rule);
        } else {
            return handlerBinding;
        }
    }

    private void registerAll(HandlerBinding[] handlerBindings) {
        Preconditions[] guards = Property.getGuards();
        for (HandlerBinding handlerBinding : handlerBindings) {
            // put replaces any earlier binding for the same type, so a later argument wins over an
            // earlier one.
            handlers.put(handlerBinding.type, handlerBinding);
            if (guards == null) {
                return;
            }
        }
    }

    @Override
    public String toString() {
        return messages[0] + handlers + "";
    }

    /**
     * Every dispatcher created by createDefault reuses these same handler instances.
     */
    private static final HandlerBinding[] defaultHandlers = {
        new HandlerBinding(ToggleOption.class, new ToggleHandler()),
        new HandlerBinding(Option.class, new RemoveHandler()),
        new HandlerBinding(Property.class, new PropertySetHandler()),
        new HandlerBinding(Group.class, new GroupHandler())
    };
    private static final String[] messages;

    // decodes the message table
    static {
        // The decoding uses length-prefixed chunks, starting at 23 chars, with each char XORed by
        // position mod 7. It stops once a chunk ends at or past index 44.
        String[] ss = new String[2];
        String data = "";
        int length = '\u0017';
        int start = 0;
        int index = 0;
        while (true) {
            int end = start + length;
            char ac[] = data.substring(start, end).toCharArray();
            for (int k = 0; k < ac.length; k++) {
                char c = ac[k];
                switch (k % 7) {
                    case 0:
                        c = (char) (c ^ 0x59 ^ 0x55);
                        break;

                    case 1:
                        c = (char) (c ^ 0x59 ^ 0x2e);
                        break;

                    case 2:
                        c = (char) (c ^ 0x59 ^ 0x56);
                        break;

                    case 3:
                        c = (char) (c ^ 0x59 ^ 0x53);
                        break;

                    case 4:
                        c = (char) (c ^ 0x59 ^ 0x6e);
                        break;

                    case 5:
                        c = (char) (c ^ 0x59 ^ 0x8);
                        break;

                    default:
                        c = (char) (c ^ 0x59 ^ 0x2d);
                        break;
                }
                ac[k] = c;
            }
            ss[index++] = (new String(ac)).intern();
            if (end >= 44) {
                break;
            }
            length = data.charAt(end);
            start = end + 1;
        }
        messages = ss;
    }
}
