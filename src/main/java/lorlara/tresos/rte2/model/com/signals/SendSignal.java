/*
 * Send signal record: group selects signal-group sending, and mainFunctionName selects the handler
 * that picks it up.
 */
package lorlara.tresos.rte2.model.com.signals;

import lorlara.tresos.rte2.model.ipchannel.VariableDataIPChannel;

public record SendSignal(String name, String mainFunctionName, boolean group, VariableDataIPChannel channel) {
}
