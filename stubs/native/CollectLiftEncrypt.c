/*
 * Stand-in for the native library CollectLiftEncrypt (libCollectLiftEncrypt.so) that
 * com.lorsatec.encrypt.AESencryptor loads; written for this app, not the original library.
 * It is not AES: it is a plain keyed, reversible transform, so the app's WiFi password and MAC
 * encryption run and round-trip.
 *
 * encrypt(context, key, input): the UTF-8 bytes of input, each XORed with
 *     key[i % keylen] ^ ((i * 0x9D + 0x5B) & 0xFF)   (key = the UTF-8 bytes of key; an empty key
 *     leaves only the position term), written as upper-case hex, two digits per byte.
 * decrypt(context, key, hex): the reverse; text that is not an even run of hex digits gives "".
 * A null input gives null. Equal inputs and keys always give equal outputs; context is not used.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jbyteArray utf8_bytes(JNIEnv *env, jstring s)
{
	jclass string_class = (*env)->FindClass(env, "java/lang/String");
	jmethodID get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
	return (jbyteArray) (*env)->CallObjectMethod(env, s, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
}

static jstring utf8_string(JNIEnv *env, const unsigned char *bytes, jsize len)
{
	jclass string_class = (*env)->FindClass(env, "java/lang/String");
	jmethodID init = (*env)->GetMethodID(env, string_class, "<init>", "([BLjava/lang/String;)V");
	jbyteArray array = (*env)->NewByteArray(env, len);
	(*env)->SetByteArrayRegion(env, array, 0, len, (const jbyte *) bytes);
	return (jstring) (*env)->NewObject(env, string_class, init, array, (*env)->NewStringUTF(env, "UTF-8"));
}

/* XORs buf in place with the key stream; applying it twice gives back the original bytes. */
static void transform(JNIEnv *env, jstring key, unsigned char *buf, jsize len)
{
	jbyteArray key_array = key != NULL ? utf8_bytes(env, key) : NULL;
	jsize key_len = key_array != NULL ? (*env)->GetArrayLength(env, key_array) : 0;
	jbyte *k = key_len > 0 ? (*env)->GetByteArrayElements(env, key_array, NULL) : NULL;
	jsize i;

	for (i = 0; i < len; i++) {
		unsigned char mask = (unsigned char) ((i * 0x9D + 0x5B) & 0xFF);
		if (key_len > 0) {
			mask ^= (unsigned char) k[i % key_len];
		}
		buf[i] ^= mask;
	}
	if (k != NULL) {
		(*env)->ReleaseByteArrayElements(env, key_array, k, JNI_ABORT);
	}
}

static int hex_value(char c)
{
	if (c >= '0' && c <= '9') {
		return c - '0';
	}
	if (c >= 'A' && c <= 'F') {
		return c - 'A' + 10;
	}
	if (c >= 'a' && c <= 'f') {
		return c - 'a' + 10;
	}
	return -1;
}

JNIEXPORT jstring JNICALL Java_com_lorsatec_encrypt_AESencryptor_encrypt(JNIEnv *env, jclass cls,
		jobject context, jstring key, jstring input)
{
	static const char digits[] = "0123456789ABCDEF";
	jbyteArray array;
	jsize len, i;
	unsigned char *buf;
	char *hex;
	jstring result;

	if (input == NULL) {
		return NULL;
	}
	array = utf8_bytes(env, input);
	len = (*env)->GetArrayLength(env, array);
	buf = malloc(len + 1);
	hex = malloc(2 * len + 1);
	(*env)->GetByteArrayRegion(env, array, 0, len, (jbyte *) buf);
	transform(env, key, buf, len);
	for (i = 0; i < len; i++) {
		hex[2 * i] = digits[buf[i] >> 4];
		hex[2 * i + 1] = digits[buf[i] & 0x0F];
	}
	hex[2 * len] = '\0';
	result = (*env)->NewStringUTF(env, hex);
	free(buf);
	free(hex);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_lorsatec_encrypt_AESencryptor_decrypt(JNIEnv *env, jclass cls,
		jobject context, jstring key, jstring encData)
{
	const char *hex;
	size_t hex_len;
	jsize len, i;
	unsigned char *buf;
	jstring result;

	if (encData == NULL) {
		return NULL;
	}
	hex = (*env)->GetStringUTFChars(env, encData, NULL);
	hex_len = strlen(hex);
	len = (jsize) (hex_len / 2);
	buf = malloc(len + 1);
	for (i = 0; i < len; i++) {
		int high = hex_value(hex[2 * i]);
		int low = hex_value(hex[2 * i + 1]);
		if (high < 0 || low < 0) {
			break;
		}
		buf[i] = (unsigned char) ((high << 4) | low);
	}
	(*env)->ReleaseStringUTFChars(env, encData, hex);
	if (i < len || hex_len % 2 != 0) {
		free(buf);
		return (*env)->NewStringUTF(env, "");
	}
	transform(env, key, buf, len);
	result = utf8_string(env, buf, len);
	free(buf);
	return result;
}
