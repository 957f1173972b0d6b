/*
 * Dagger factory for SchemeParser: one shared factory instance whose get builds a new SchemeParser
 * on every call.
 */
package nl.rendaria.util;

import dagger.internal.Factory;

public final class SchemeParser_Factory implements Factory<SchemeParser> {
    /**
     * The factory holds no state, so a single shared instance serves every create call.
     */
    private static final SchemeParser_Factory INSTANCE = new SchemeParser_Factory();

    @Override
    public SchemeParser get() {
        return newSchemeParser();
    }

    public SchemeParser newSchemeParser() {
        return new SchemeParser();
    }

    public static Factory<SchemeParser> create() {
        return INSTANCE;
    }
}
