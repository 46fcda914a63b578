// Stand-in for the cameras and the P2P server (neither can be had here): what a camera streams and
// records. Video: a 320x240 picture (a bar moving across a background whose colour shifts with the
// frame number) encoded with jcodec's H.264 encoder into Annex B frames, a key frame (SPS, PPS, IDR)
// every 10. Audio: a 500 Hz tone as IMA ADPCM, 4 bits a sample, low nibble first. A recorded clip:
// 2 s of the video, muxed into MP4 or left as the raw H.264 stream.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

final class Media {
	static final int WIDTH = 320, HEIGHT = 240;
	static final int FRAME_MS = 100;      // 10 fps
	static final int KEY_INTERVAL = 10;
	static final int AUDIO_MS = 40;       // 320 samples of 8 kHz, 160 bytes of ADPCM
	private static final int SAMPLES = 320;
	private static final int CLIP_FRAMES = 20;
	private static final int CYCLE = 40;  // frames for the bar to cross and the colour to come round
	private static final int BAR = 32;
	private static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8};
	private static final int[] STEP_TABLE = {
			7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
			50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
			337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552,
			1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484,
			7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385,
			24623, 27086, 29794, 32767};

	private final H264Encoder encoder = H264Encoder.createH264Encoder();
	private final Picture picture = Picture.create(WIDTH, HEIGHT, ColorSpace.YUV420J);
	private int frame;
	// ADPCM encoder: the predicted sample and step index carry over from packet to packet, as in the app's decoder
	private int predicted;
	private int stepIndex;
	// The tone starts 9/16 into its period, where the encoder's predicted sample comes nearest 0 (about
	// -300): a decoder starting at 0 from any packet's step index is then barely off.
	private int sample = 9;

	/** A stream whose picture starts at frame first of the cycle; its first frame is a key frame. */
	Media(int first) {
		encoder.setKeyInterval(KEY_INTERVAL);
		frame = first;
	}

	/** Whether the nth frame of a stream (or clip) is a key frame. */
	static boolean isKey(int n) {
		return n % KEY_INTERVAL == 0;
	}

	/** The next frame, Annex B. */
	byte[] nextFrame() {
		draw(frame++);
		ByteBuffer out = ByteBuffer.allocate(encoder.estimateBufferSize(picture));
		return NIOUtils.toArray(encoder.encodeFrame(picture, out).getData());
	}

	/** The background's colour shifts with f; the bar, in the opposite colour, moves 8 pixels a frame. */
	private void draw(int f) {
		int[] background = yuv(f), bar = yuv(f + CYCLE / 2);
		int barX = f % CYCLE * WIDTH / CYCLE;
		for (int p = 0; p < 3; p++) {
			byte[] plane = picture.getPlaneData(p);
			int width = picture.getPlaneWidth(p);
			for (int i = 0; i < plane.length; i++) {
				int x = i % width * WIDTH / width;
				// jcodec keeps samples as value - 128
				plane[i] = (byte) ((x >= barX && x < barX + BAR ? bar : background)[p] - 128);
			}
		}
	}

	/** Full-range Y, U, V of a colour going round the colour wheel once a cycle. */
	private static int[] yuv(int f) {
		double a = 2 * Math.PI * f / CYCLE;
		double r = 128 + 100 * Math.cos(a), g = 128 + 100 * Math.cos(a - 2.09), b = 128 + 100 * Math.cos(a + 2.09);
		return new int[] {(int) (0.299 * r + 0.587 * g + 0.114 * b),
				(int) (128 - 0.1687 * r - 0.3313 * g + 0.5 * b), (int) (128 + 0.5 * r - 0.4187 * g - 0.0813 * b)};
	}

	/** The step index at the start of the next audio packet (AVFrameHead @6). */
	int stepIndex() {
		return stepIndex;
	}

	/** The next 40 ms of the tone: 160 bytes of IMA ADPCM. */
	byte[] nextAudio() {
		byte[] out = new byte[SAMPLES / 2];
		for (int i = 0; i < SAMPLES; i++) {
			// 500 Hz at 8 kHz: 16 samples a period, 20 to a packet, so every packet starts at the same point
			int pcm = (int) (8000 * Math.sin(Math.PI * sample++ / 8));
			out[i >> 1] |= (byte) (encode(pcm) << ((i & 1) * 4));
		}
		return out;
	}

	/** One sample's 4-bit code; the predicted sample moves as the decoder's will. */
	private int encode(int pcm) {
		int step = STEP_TABLE[stepIndex];
		int diff = pcm - predicted;
		int code = diff < 0 ? 8 : 0;
		diff = Math.abs(diff);
		int delta = step >> 3;
		if (diff >= step) {
			code |= 4;
			diff -= step;
			delta += step;
		}
		if (diff >= step >> 1) {
			code |= 2;
			diff -= step >> 1;
			delta += step >> 1;
		}
		if (diff >= step >> 2) {
			code |= 1;
			delta += step >> 2;
		}
		predicted = Math.max(-32768, Math.min(32767, predicted + ((code & 8) != 0 ? -delta : delta)));
		stepIndex = Math.max(0, Math.min(88, stepIndex + INDEX_TABLE[code & 7]));
		return code;
	}

	/** The frames recorded for the event at time: 2 s of the video, from a point of the cycle set by the time. */
	static List<byte[]> clip(long time) {
		Media media = new Media((int) (time / 1000 % CYCLE));
		List<byte[]> frames = new ArrayList<>();
		for (int i = 0; i < CLIP_FRAMES; i++) {
			frames.add(media.nextFrame());
		}
		return frames;
	}

	/** The clip's file: an MP4 (one H.264 track at 10 fps), or the frames one after another. */
	static byte[] file(List<byte[]> frames, boolean mp4) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (byte[] f : frames) {
			raw.write(f);
		}
		if (!mp4) {
			return raw.toByteArray();
		}
		ByteBuffer buffer = ByteBuffer.allocate(raw.size() + 65536);
		ByteBufferSeekableByteChannel out = ByteBufferSeekableByteChannel.writeToByteBuffer(buffer);
		MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
		MuxerTrack track = muxer.addVideoTrack(Codec.H264,
				VideoCodecMeta.createSimpleVideoCodecMeta(new Size(WIDTH, HEIGHT), ColorSpace.YUV420J));
		for (int i = 0; i < frames.size(); i++) {
			// the muxer rewrites the frame in place (parameter sets out, lengths for start codes): a copy
			track.addFrame(Packet.createPacket(ByteBuffer.wrap(frames.get(i).clone()), i, 1000 / FRAME_MS, 1, i,
					isKey(i) ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
		}
		muxer.finish();
		return Arrays.copyOf(buffer.array(), (int) out.size());
	}
}
