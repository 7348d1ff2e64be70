/*
 * Routes each session-model call to the model of whichever registered proxy is bound to the call's
 * action context, and otherwise to a fallback model. Every routed method mixes its generation
 * value with a constant and splits the result into a high long and a low int. resolveProxy
 * rebuilds the key from those two parts and derives further keys for the proxy lookups. update,
 * dispatch, collect and several text getters go through findTarget, which tries primary services
 * first and then all services. Description, tooltip, catalog and lookupMessage skip routing, and
 * no lookup is cached, so each call rescans the host's proxies map.
 */
package com.intellij.ide.licensing.proxy;

import java.util.Iterator;
import java.util.List;

import com.intellij.data.model.filter.Filter;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.account.model.ActionResult;
import com.intellij.ide.licensing.AppServices;
import com.intellij.ide.licensing.SessionModel;
import com.intellij.ide.licensing.messages.MessageCatalog;
import com.intellij.ide.dialog.RetryPolicy;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Session model that forwards each call to the model of the registered proxy whose services
 * match the action context, falling back to the default messages.
 */
class WrappedHandler implements SessionModel {

    /**
     * Fallback model returned whenever no proxy matches, and the direct delegate for the unrouted
     * methods; findTarget compares against this exact instance.
     */
    final RetryPolicy defaultMessages;
    /**
     * Host whose proxies map is scanned on every routed call.
     */
    final PluginRegistryHost this$0;

    WrappedHandler(PluginRegistryHost host, RetryPolicy defaultMessages) {
        this.this$0 = host;
        this.defaultMessages = defaultMessages;
    }

    @Override
    public ActionResult getResult(ActionContext actionContext, boolean anyService, long generation, boolean option) {
        // key >>> 32 is the high half, and the shift pair keeps the low 32 bits, so resolveProxy
        // can rebuild the key exactly. anyService alone picks primary-only or all-services
        // matching, with no second pass, and the target still gets the caller's original
        // generation.
        long key = generation ^ 0x12ff9ed7c155L;
        SessionModel target = this.resolveProxy(key >>> 32, (int) (key << 32 >>> 32), actionContext, anyService);
        return target.getResult(actionContext, anyService, generation, option);
    }

    @Override
    public boolean isApplicable(ActionContext actionContext, long generation, boolean anyService, boolean option) {
        long key = generation ^ 0x5215351aab48L;
        SessionModel target = this.resolveProxy(key >>> 32, (int) (key << 32 >>> 32), actionContext, anyService);
        return target.isApplicable(actionContext, generation, anyService, option);
    }

    @Override
    public void apply(ActionContext actionContext, long generation, boolean anyService, boolean option) {
        long key = generation ^ 0x785730661de6L;
        SessionModel target = this.resolveProxy(key >>> 32, (int) (key << 32 >>> 32), actionContext, anyService);
        target.apply(actionContext, generation, anyService, option);
    }

    @Override
    public void update(long generation, ActionContext actionContext, int attempts) {
        // The key arrives split into a high and a low part
        long key = generation << 32 | (long) attempts << 32 >>> 32;
        // Packing masks attempts to its low 32 bits, so a negative count cannot overwrite the high
        // half: generation 1 with attempts -1 packs to 0x1FFFFFFFF, and key >>> 32 hands 1 back to
        // the target. Only the low 32 bits of generation survive the left shift.
        SessionModel target = this.findTarget(actionContext, key ^ 0x420e1fa288eaL);
        target.update(key >>> 32, actionContext, attempts);
    }

    @Override
    public void dispatch(long generation, int attempts, ActionContext actionContext, ContextCallback callback) {
        long key = generation << 32 | (long) attempts << 32 >>> 32;
        SessionModel target = this.findTarget(actionContext, key ^ 0x58cf9fa56a03L);
        target.dispatch(key >>> 32, attempts, actionContext, callback);
    }

    @Override
    public List collect(long generation, ActionContext actionContext, Filter filter, int attempts) {
        long key = generation << 32 | (long) attempts << 32 >>> 32;
        SessionModel target = this.findTarget(actionContext, key ^ 0x1812229419d9L);
        return target.collect(key >>> 32, actionContext, filter, attempts);
    }

    @Override
    public String getText(ActionContext actionContext, long generation, boolean option) {
        SessionModel target = this.findTarget(actionContext, generation ^ 0xce0ac30df50L);
        return target.getText(actionContext, generation, option);
    }

    @Override
    public String getDetails(ActionContext actionContext, boolean anyService, long generation, int attempts) {
        long key = generation << 32 | (long) attempts << 32 >>> 32;
        // Unlike the other resolveProxy callers, this one packs generation with attempts before
        // mixing, and it forwards the unpacked high half rather than the raw generation.
        long resolveKey = key ^ 0x5181d4b16ca5L;
        SessionModel target = this.resolveProxy(resolveKey >>> 32, (int) (resolveKey << 32 >>> 32), actionContext, anyService);
        return target.getDetails(actionContext, anyService, key >>> 32, attempts);
    }

    @Override
    public String getTitle(ActionContext actionContext, long generation, boolean anyService) {
        long key = generation ^ 0x774b2db1f5a2L;
        SessionModel target = this.resolveProxy(key >>> 32, (int) (key << 32 >>> 32), actionContext, anyService);
        return target.getTitle(actionContext, generation, anyService);
    }

    @Override
    public String getDescription(ActionContext actionContext, long generation, boolean option) {
        // Always answered by the fallback, whichever proxy owns the context.
        return this.defaultMessages.getDescription(actionContext, generation, option);
    }

    @Override
    public String getTooltip(ActionContext actionContext, boolean option, long generation) {
        return this.defaultMessages.getTooltip(actionContext, option, generation);
    }

    @Override
    public MessageCatalog getCatalog(long generation) {
        return this.defaultMessages.getCatalog(generation);
    }

    @Override
    @NotNull
    public String getMessageOrFail(long generation, @Nullable ActionContext actionContext) {
        // The target receives the unmixed generation; the mixed value only steers the lookup.
        SessionModel target = this.findTarget(actionContext, generation ^ 0x1b8268985dabL);
        return target.getMessageOrFail(generation, actionContext);
    }

    @Override
    @NotNull
    public String getHint(@Nullable ActionContext actionContext, long generation) {
        SessionModel target = this.findTarget(actionContext, generation ^ 0x1e1e7314af31L);
        return target.getHint(actionContext, generation);
    }

    @Override
    @NotNull
    public String getSummary(@Nullable ActionContext actionContext, long generation) {
        SessionModel target = this.findTarget(actionContext, generation ^ 0x7b56b837fb03L);
        return target.getSummary(actionContext, generation);
    }

    @Override
    @NotNull
    public String getFormattedMessage(long generation, @Nullable ActionContext actionContext, @NotNull String message) {
        SessionModel target = this.findTarget(actionContext, generation ^ 0x5bb0779e6de0L);
        return target.getFormattedMessage(generation, actionContext, message);
    }

    @Override
    @NotNull
    public String lookupMessage(String labelKey, long generation) {
        // Needs no context, so there is nothing to route on.
        return this.defaultMessages.lookupMessage(labelKey, generation);
    }

    /**
     * Two-pass lookup: it matches only each proxy's primary service, then retries across all
     * services only if that pass produced the fallback.
     */
    private SessionModel findTarget(ActionContext actionContext, long generation) {
        long key = generation ^ 0x7b36cc29cbc4L;
        long high = key >>> 32;
        int low = (int) (key << 32 >>> 32);
        SessionModel target = this.resolveProxy(high, low, actionContext, false);
        // Compared by reference, so only the fallback instance itself triggers the wider search.
        // With a null context both passes return the fallback.
        if (target == this.defaultMessages) {
            // No primary service matched; search all services of each proxy
            return this.resolveProxy(high, low, actionContext, true);
        }
        return target;
    }

    /**
     * Rebuilds the 64-bit key and returns the model of the first proxy whose primary service
     * (createIfAbsent false) or any service (true) has a context equal to actionContext. When
     * several proxies match, the first one in the iteration order of the map's values wins.
     */
    private SessionModel resolveProxy(long generation, int attempts, ActionContext actionContext, boolean createIfAbsent) {
        // Per-call keys derived from the packed generation
        long key = generation << 32 | (long) attempts << 32 >>> 32;
        long servicesKey = key ^ 0x55c37d124e9L;
        long contextKey = key ^ 0x490e4fb591dcL;
        long modelKey = key ^ 0x3d3d47b4064dL;
        long primaryKey = key ^ 0x7d8d02b307bbL;

        if (actionContext == null) {
            return this.defaultMessages;
        }
        Iterator proxies = this.this$0.proxies.values().iterator();
        while (proxies.hasNext()) {
            FlagProbe proxy = (FlagProbe) proxies.next();
            if (createIfAbsent) {
                Iterator services = proxy.services(servicesKey >>> 32, (int) (servicesKey << 32 >>> 32)).iterator();
                while (services.hasNext()) {
                    AppServices service = (AppServices) services.next();
                    // equals is called on the non-null argument, so a service whose context is
                    // null simply fails to match instead of throwing.
                    if (actionContext.equals(service.getContext(contextKey))) {
                        return proxy.model(modelKey);
                    }
                }
            } else if (actionContext.equals(proxy.primary(primaryKey).getContext(contextKey))) {
                return proxy.model(modelKey);
            }
        }
        // Reached when the proxies map is empty or no proxy's context matched.
        return this.defaultMessages;
    }
}
