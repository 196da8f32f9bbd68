/*
 * Stand-in for the native GUID libraries Guid30 (com.ibm.psh.xmi.Guid) and Guid
 * (com.ibm.psh.rosebridge.Guid), which are not in the repository. One source serves both:
 * getGuid() returns the 16 bytes of a new random (version 4) GUID, laid out as the Windows GUID
 * structure that Guid.fmtGuid reads (first three groups little-endian).
 */
#include <jni.h>
#include <stdio.h>

static jbyteArray newGuid(JNIEnv *env)
{
    unsigned char b[16];
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL || fread(b, 1, sizeof b, f) != sizeof b) {
        if (f != NULL) fclose(f);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"),
                         "cannot read /dev/urandom");
        return NULL;
    }
    fclose(f);
    b[7] = (unsigned char)((b[7] & 0x0f) | 0x40); /* version 4: high byte of the third group */
    b[8] = (unsigned char)((b[8] & 0x3f) | 0x80); /* RFC 4122 variant */
    jbyteArray result = (*env)->NewByteArray(env, sizeof b);
    if (result != NULL)
        (*env)->SetByteArrayRegion(env, result, 0, sizeof b, (const jbyte *)b);
    return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_ibm_psh_xmi_Guid_getGuid(JNIEnv *env, jclass cls)
{
    return newGuid(env);
}

JNIEXPORT jbyteArray JNICALL Java_com_ibm_psh_rosebridge_Guid_getGuid(JNIEnv *env, jclass cls)
{
    return newGuid(env);
}
