/*
 * Stand-in for libAudioGainCtrl (the native audio gain library, absent here): the native methods
 * of com.dalravik.util.AudioGainCtrl. Built for this machine by src/build/android-res.sh into
 * target/native/libAudioGainCtrl.so.
 *
 * The Amplify calls scale 16-bit little-endian PCM in place by nForIn * nForOut, clipped to the
 * 16-bit range, and return the bytes processed. The "speed" values are only kept and returned.
 */
#include <jni.h>

static double playbackSpeed = 1.0;
static double captureSpeed = 1.0;

static jint amplify(JNIEnv *env, jbyteArray pcmdata, jint pcmsize, jdouble gain)
{
	jsize len;
	jbyte *pcm;
	jint i;

	if (pcmdata == NULL || pcmsize <= 0)
		return 0;
	len = (*env)->GetArrayLength(env, pcmdata);
	if (pcmsize > len)
		pcmsize = len;
	pcm = (*env)->GetPrimitiveArrayCritical(env, pcmdata, NULL);
	if (pcm == NULL)
		return 0;
	for (i = 0; i + 1 < pcmsize; i += 2) {
		double v = (short)((pcm[i] & 0xff) | (pcm[i + 1] << 8)) * gain;
		int s = v > 32767 ? 32767 : v < -32768 ? -32768 : (int)v;
		pcm[i] = (jbyte)(s & 0xff);
		pcm[i + 1] = (jbyte)((s >> 8) & 0xff);
	}
	(*env)->ReleasePrimitiveArrayCritical(env, pcmdata, pcm, 0);
	return pcmsize;
}

JNIEXPORT jint JNICALL Java_com_dalravik_util_AudioGainCtrl_PlaybackAmplifyPcmData(JNIEnv *env, jclass cls,
		jbyteArray pcmdata, jint pcmsize, jdouble nForIn, jdouble nForOut)
{
	return amplify(env, pcmdata, pcmsize, nForIn * nForOut);
}

JNIEXPORT jint JNICALL Java_com_dalravik_util_AudioGainCtrl_SetPlaybackSpeed(JNIEnv *env, jclass cls, jdouble nForIn)
{
	playbackSpeed = nForIn;
	return 0;
}

JNIEXPORT jdouble JNICALL Java_com_dalravik_util_AudioGainCtrl_GetPlaybackSpeed(JNIEnv *env, jclass cls)
{
	return playbackSpeed;
}

JNIEXPORT jint JNICALL Java_com_dalravik_util_AudioGainCtrl_CaptureAmplifyPcmData(JNIEnv *env, jclass cls,
		jbyteArray pcmdata, jint pcmsize, jdouble nForIn, jdouble nForOut)
{
	return amplify(env, pcmdata, pcmsize, nForIn * nForOut);
}

JNIEXPORT jint JNICALL Java_com_dalravik_util_AudioGainCtrl_SetCaptureSpeed(JNIEnv *env, jclass cls, jdouble nForIn)
{
	captureSpeed = nForIn;
	return 0;
}

JNIEXPORT jdouble JNICALL Java_com_dalravik_util_AudioGainCtrl_GetCaptureSpeed(JNIEnv *env, jclass cls)
{
	return captureSpeed;
}

JNIEXPORT void JNICALL Java_com_dalravik_util_AudioGainCtrl_reset(JNIEnv *env, jclass cls)
{
	playbackSpeed = 1.0;
	captureSpeed = 1.0;
}
