package com.st.st25sdk;

/**
 * Untraceable Mode interface.
 * <p>
 * It specifies how the Untraceable Mode has to be configured and to be managed
 */
public interface UntraceableModeInterface {
    /**
     * Specifies the policy used by the Untraceable Mode
     */
    enum UntraceableModePolicy {
        /**
         * Chosen through setUntraceableModePolicy and reported by getUntraceableModePolicy. These
         * constants carry no explicit code, so any mapping to tag configuration values is left to
         * implementations. Reordering or inserting constants changes their ordinal() values.
         */
        SILENT_MODE,
        RESPONSIVE_MODE
    }

    /**
     * Specifies the default state of the Untraceable Mode.
     */
    enum UntraceableModeDefaultSettings {
        //The Untraceable Mode by default is disable
        PRIVACY_BY_DEFAULT_DISABLED,
        //The Untraceable Mode by default is enable
        PRIVACY_BY_DEFAULT_ENABLED,
        //The Untraceable Mode by default is enable when Tamper is Open
        PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_OPEN,
        //The Untraceable Mode by default is enable when Tamper is Closed
        PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_CLOSED
    }
    /**
     * Set the Untraceable Mode Policy.
     *
     * @param policy The new policy that will be selected
     * @throws STException
     */
    void setUntraceableModePolicy(UntraceableModePolicy policy) throws STException;

    /**
     * Returns the current Untraceable Mode Policy.
     *
     * @return The current policy
     * @throws STException
     */
    UntraceableModePolicy getUntraceableModePolicy() throws STException;

    /**
     * Set the Untraceable Mode default settings.
     *
     * @param settings the new default settings that will be selected
     * @throws STException
     */
    void setUntraceableModeDefaultSettings(UntraceableModeDefaultSettings settings) throws STException;

    /**
     * Returns the current Untraceable Mode default setting.
     *
     * @return The current default settings
     * @throws STException
     */
    UntraceableModeDefaultSettings getUntraceableModeDefaultSettings() throws STException;

    /**
     * Enables the Untraceable Mode.
     *
     * @param uid Mandatory for the RF command.
     * @throws STException
     */
    void enableUntraceableMode(byte[] uid) throws STException;

    /**
     * Toggles the Untraceable Mode configuration.
     *
     * @param uid       Mandatory for the RF command.
     * @param ehModeCfg The EH_MODE_CFG byte
     * @throws STException
     */
    void toggleUntraceableMode(byte[] uid, byte ehModeCfg) throws STException;
}
