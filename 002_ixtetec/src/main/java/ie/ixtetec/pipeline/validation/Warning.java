/*
 * Carries the same data, constructors and key rules as Error; ErrorContext keeps warnings in their
 * own map through addWarning.
 */
package ie.ixtetec.pipeline.validation;

/**
 * @keep-all
 */
public class Warning extends Error {

    public Warning(int nWarningCode) {
        super(GLOBAL,nWarningCode,null);
    }

    public Warning(Object key, int nWarningCode) {
        super(key,nWarningCode,null);
    }

    public Warning(int nWarningCode, String[] extraInfo) {
        super(GLOBAL,nWarningCode,extraInfo);
    }

    public Warning(Object key, int nWarningCode, String[] extraInfo) {
        super(key,nWarningCode,extraInfo);
    }


}
