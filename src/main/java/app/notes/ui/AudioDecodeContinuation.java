/*
 * Decodes an imported media file into one float array of mono samples at 16000 Hz. invokeSuspend
 * opens the URI with MediaExtractor and picks the first track whose MIME type starts with audio/.
 * A MediaCodec loop feeds compressed samples, reports percent progress through a type-1
 * ProgressCallback and converts each decoded buffer to floats. At end of stream it joins the
 * chunks, averages the channels, resamples and returns the array. Any failure releases the
 * extractor and codec and is rethrown unchanged.
 */
package app.notes.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import runtime.Arithmetic;


import app.util.AppUtils;

import shared.CoroutineLambda;

/** 解码导入的音频：抽取音频轨道并解码为单声道 16kHz 浮点 PCM */
public final class AudioDecodeContinuation extends CoroutineLambda {
    public final NotesFragment fragment;
    public final Uri uri;
    public final ProgressDialog dialog;

    public AudioDecodeContinuation(NotesFragment fragment, ProgressDialog dialog, Uri uri, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.uri = uri;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy bound to the continuation and returns whatever invokeSuspend returns,
        // which is the sample array on success.
        return ((AudioDecodeContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioDecodeContinuation(this.fragment, this.dialog, this.uri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            AppUtils.throwOnFailure(obj);
            Context context = this.fragment.requireContext();
            ProgressCallback onProgress = new ProgressCallback(this.fragment, this.dialog, 1);
            Uri uri = this.uri;
            Intrinsics.checkNotNullParameter(uri, "uri");
            extractor.setDataSource(context, uri, null);
            int trackCount = extractor.getTrackCount();
            int trackIndex = 0;
            MediaFormat format;
            // 查找第一条音频轨道
            while (true) {
                if (trackIndex >= trackCount) {
                    format = null;
                    trackIndex = -1;
                    break;
                }
                format = extractor.getTrackFormat(trackIndex);
                Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
                String trackMime = format.getString("mime");
                if (trackMime != null && trackMime.startsWith("audio/")) {
                    break;
                }
                trackIndex++;
            }
            // A file with no audio track fails here with IllegalArgumentException.
            if (trackIndex < 0 || format == null) {
                throw new IllegalArgumentException("no audio track");
            }
            extractor.selectTrack(trackIndex);
            String mime = format.getString("mime");
            Intrinsics.checkNotNull(mime);
            long durationUs;
            // A duration of 0 means unknown and switches progress off below, which avoids dividing
            // by zero.
            if (format.containsKey("durationUs")) {
                durationUs = format.getLong("durationUs");
            } else {
                durationUs = 0L;
            }
            codec = MediaCodec.createDecoderByType(mime);
            Intrinsics.checkNotNullExpressionValue(codec, "createDecoderByType(...)");
            codec.configure(format, null, null, 0);
            codec.start();
            ArrayList<float[]> chunks = new ArrayList<>();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    // Waits up to 10,000 microseconds for a free input buffer; a negative index
                    // means this pass only drains output.
                    int inputIndex = codec.dequeueInputBuffer(10000L);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                        Intrinsics.checkNotNull(inputBuffer);
                        int sampleSize = extractor.readSampleData(inputBuffer, 0);
                        if (sampleSize < 0) {
                            // 4 = 流结束标记
                            codec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                            if (durationUs > 0L) {
                                // The timestamp is read before advance, so it belongs to the
                                // sample just queued: 5,000,000 of 20,000,000 microseconds reports
                                // 25.
                                onProgress.invoke((int) (extractor.getSampleTime() * 100 / durationUs));
                            }
                            extractor.advance();
                        }
                    }
                }
                // Output is polled on every pass until the end-of-stream flag appears; other
                // negative indices, such as a format change, just loop again.
                int outputIndex = codec.dequeueOutputBuffer(info, 10000L);
                if (outputIndex >= 0) {
                    ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                    Intrinsics.checkNotNull(outputBuffer);
                    // The rate, channel count and encoding are re-read for each buffer, so mixing
                    // and resampling use the format of the last buffer.
                    MediaFormat outputFormat = codec.getOutputFormat();
                    Intrinsics.checkNotNullExpressionValue(outputFormat, "getOutputFormat(...)");
                    int sampleRate = outputFormat.getInteger("sample-rate");
                    int channelCount = outputFormat.getInteger("channel-count");
                    // 4 = 浮点 PCM，2 = 16 位 PCM
                    int pcmEncoding = outputFormat.containsKey("pcm-encoding") ? outputFormat.getInteger("pcm-encoding") : 2;
                    if (info.size > 0) {
                        // Byte order must be set before asFloatBuffer or asShortBuffer, because
                        // those views take the order in force when they are created.
                        ByteBuffer buffer = outputBuffer.order(ByteOrder.nativeOrder());
                        ((Buffer) buffer).position(info.offset);
                        ((Buffer) buffer).limit(info.offset + info.size);
                        float[] chunk;
                        if (pcmEncoding == 4) {
                            FloatBuffer floatBuffer = buffer.asFloatBuffer();
                            chunk = new float[floatBuffer.remaining()];
                            floatBuffer.get(chunk);
                        } else {
                            ShortBuffer shortBuffer = buffer.asShortBuffer();
                            int remaining = shortBuffer.remaining();
                            chunk = new float[remaining];
                            for (int k = 0; k < remaining; k++) {
                                // 16-bit values are scaled into [-1, 1): 16384 becomes 0.5 and
                                // -32768 becomes -1.0.
                                chunk[k] = shortBuffer.get(k) / 32768.0F;
                            }
                        }
                        chunks.add(chunk);
                    }
                    codec.releaseOutputBuffer(outputIndex, false);
                    // At end of stream the codec and extractor are released before the samples are
                    // joined, and the loop exits by returning.
                    if ((info.flags & 4) != 0) {
                        codec.stop();
                        codec.release();
                        extractor.release();
                        int totalLength = 0;
                        for (float[] chunk : chunks) {
                            totalLength += chunk.length;
                        }
                        float[] samples = new float[totalLength];
                        int position = 0;
                        for (float[] chunk : chunks) {
                            System.arraycopy(chunk, 0, samples, position, chunk.length);
                            position += chunk.length;
                        }
                        int outIndex = 0;
                        // 多声道取平均混为单声道
                        if (channelCount != 1) {
                            // Samples are interleaved by frame, and integer division drops a
                            // trailing partial frame. For example, 88,200 stereo samples give
                            // 44,100 mono frames.
                            int frameCount = totalLength / channelCount;
                            float[] mono = new float[frameCount];
                            for (int frame = 0; frame < frameCount; frame++) {
                                float sum = 0.0F;
                                for (int channel = 0; channel < channelCount; channel++) {
                                    sum += samples[frame * channelCount + channel];
                                }
                                mono[frame] = sum / channelCount;
                            }
                            samples = mono;
                        }
                        // 线性插值重采样到 16kHz
                        if (sampleRate != 16000) {
                            // The length is computed in long so that the product cannot overflow
                            // int. 44,100 samples at 44,100 Hz give 16,000 outputs with a source
                            // step of 2.75625.
                            int outLength = (int) ((long) samples.length * 16000 / sampleRate);
                            float[] resampled = new float[outLength];
                            double ratio = (double) sampleRate / 16000;
                            for (; outIndex < outLength; outIndex++) {
                                double sourcePos = outIndex * ratio;
                                int sourceIndex = (int) sourcePos;
                                // Both neighbor indices are clamped to the last sample, and the
                                // weight is the fractional part of sourcePos. An empty input gives
                                // outLength 0, so the loop never runs.
                                float current = samples[Math.min(sourceIndex, samples.length - 1)];
                                resampled[outIndex] = Arithmetic.lerp(samples[Math.min(sourceIndex + 1, samples.length - 1)], current, (float) (sourcePos - sourceIndex), current);
                            }
                            samples = resampled;
                        }
                        return samples;
                    }
                    continue;
                }
                if (outputIndex == -1 && inputDone) {
                    chunks.isEmpty();
                }
            }
        } catch (Throwable thrown) {
            // A failure before the end of stream frees the extractor and codec here.
            extractor.release();
            if (codec != null) codec.release();
            throw sneakyThrow(thrown);
        }
    }

    /** 不声明即抛出受检异常 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown as is without being
        // wrapped or declared; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
