/*
 * Builds the recording side of a capture session and hands the resulting surface to
 * SessionConfigurer. It picks a recording surface from the surface source or, failing that, from
 * the recorder. In VIDEO mode with supported capabilities, it puts a GL effects processor between
 * the camera and that surface. The camera then renders into the processor's input surface, and the
 * processor draws the enabled effects into the original recording surface. The returned future
 * completes once SessionConfigurer has run on the chosen surface.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import com.google.android.libraries.vision.opengl.Texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

final class CaptureSessionCreator implements owf {
    private final CaptureSessionFactory factory;
    private final SessionConfig sessionConfig;
    private final oxj surfaceFuture;

    public CaptureSessionCreator(
            CaptureSessionFactory captureSessionFactory,
            SessionConfig sessionConfig,
            oxj surfaceFuture) {
        this.factory = captureSessionFactory;
        this.sessionConfig = sessionConfig;
        this.surfaceFuture = surfaceFuture;
    }

    @Override
    public final oxj a() {
        CaptureSessionFactory captureSessionFactory = this.factory;
        SessionConfig sessionConfig = this.sessionConfig;
        // Only the preview handle is read now; its surface is taken later inside
        // SessionConfigurer.
        PreviewSurfaceHandle surfaceHolder = (PreviewSurfaceHandle) oxt.a((Future) this.surfaceFuture);
        // This async trace section is ended by SessionConfigurer after configuration, so it spans
        // the whole creation.
        TraceSection traceToken = captureSessionFactory.tracer.beginAsync(String.valueOf(CaptureSessionFactory.TAG).concat("#internalCreateCaptureSession"));
        nza recordingSurfaceMaybe = captureSessionFactory.resourceGuard.surfaceFor(sessionConfig.recordingStream());
        boolean hasRecordingSurface = recordingSurfaceMaybe.a();
        int i = 0;
        // When the surface source has nothing for the recording stream, the recorder engine's
        // surface is used instead; a missing recorder fails the check below.
        if (!hasRecordingSurface) {
            RecorderEngine recorderEngine = captureSessionFactory.processor.recorder();
            nzd.b(recorderEngine != null, "Recorder not present.");
            if (recorderEngine != null) {
                recordingSurfaceMaybe = recorderEngine.getRecordingSurface();
            }
        }
        // Whichever source was used, a recording surface must exist from here on, because both
        // later branches read it with b().
        nzd.b(recordingSurfaceMaybe.a(), "Recording surface not present.");
        RecordingEffects recordingEffects = captureSessionFactory.pipeline;
        nza optionalProcessor;
        // The effects processor is built only in VIDEO mode with supported capabilities. Every
        // other case leaves optionalProcessor empty, and the camera records straight into the
        // surface.
        if (captureSessionFactory.videoOutput.currentMode() == CaptureMode.VIDEO) {
            Capabilities capabilities = recordingEffects.capabilities;
            FeatureFlag effectsFlag = Flags.RECORDING_EFFECTS;
            if (capabilities.isSupported()) {
                // Adding the effects object to the CAPTURE_SESSION lifetime scope ties it to this
                // session.
                recordingEffects.lifetimes.scope(LifetimeScope.CAPTURE_SESSION).add(recordingEffects);
                Size size = sessionConfig.recordingStream().format().size();
                Tracer tracer = recordingEffects.tracer;
                // All GL work for the effects runs on a dedicated recording-effect executor
                // wrapped in a GlThread; the context, buffers and shaders below are created
                // against it.
                ExecutorService executor = ThreadPools.newExecutor("recording-effect");
                float[] transform = GlEffectsProcessor.TRANSFORM;
                tracer.begin("VFEP.create");
                // The framebuffer and both textures take the recording stream's size, so a
                // 1920x1080 recording yields 1920x1080 textures.
                Dimensions dimensions = Dimensions.of(size.getWidth(), size.getHeight());
                GlConfig glConfig = GlUtil.defaultConfig();
                GlAttributes attributes = GlAttributes.DEFAULT;
                GlThread glThread = new GlThread(executor);
                GlUtil.initialize(glThread, new GlSetup(attributes, glConfig));
                GlContext context = GlUtil.contextOf(glThread);
                GlFramebuffer framebuffer = GlFramebuffer.create(context, dimensions);
                TextureSpec textureSpec = new TextureSpec(dimensions);
                // Two textures of the same spec, each wrapped as a render target, are handed to
                // the processor together.
                Texture firstTexture = Texture.create(context, textureSpec);
                TextureTarget firstTarget = TextureTarget.of(Handles.own(firstTexture));
                Texture secondTexture = Texture.create(context, textureSpec);
                TextureTarget secondTarget = TextureTarget.of(Handles.own(secondTexture));
                // The first program samples an external OES texture, and the second, built below,
                // samples an ordinary 2D texture. Both use the same vertex source, which maps
                // texture coordinates through uTransform.
                Shader externalVertexShader = Shader.vertex(context, "attribute vec2 aPosition;\nattribute vec2 aTexCoord;\nuniform mat4 uTransform;\nvarying vec2 texCoord;\nvoid main() {\n  texCoord = (uTransform * vec4(aTexCoord, 0.0, 1.0)).xy;\n  gl_Position = vec4(aPosition.xy, 0.0, 1.0);\n}");
                Shader externalFragmentShader = Shader.fragment(context, "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nuniform samplerExternalOES uImgTex;\nvarying vec2 texCoord;\nvoid main() {\n  gl_FragColor = texture2D(uImgTex, texCoord);\n}");
                ShaderProgramBuilder externalProgramBuilder = ShaderProgram.builder(context);
                externalProgramBuilder.attach(Handles.own(externalVertexShader));
                externalProgramBuilder.attach(Handles.own(externalFragmentShader));
                ShaderProgram externalProgram = externalProgramBuilder.build();
                Shader textureVertexShader = Shader.vertex(context, "attribute vec2 aPosition;\nattribute vec2 aTexCoord;\nuniform mat4 uTransform;\nvarying vec2 texCoord;\nvoid main() {\n  texCoord = (uTransform * vec4(aTexCoord, 0.0, 1.0)).xy;\n  gl_Position = vec4(aPosition.xy, 0.0, 1.0);\n}");
                Shader textureFragmentShader = Shader.fragment(context, "precision mediump float;\nuniform sampler2D uImgTex;\nvarying vec2 texCoord;\nvoid main() {\n    gl_FragColor = texture2D(uImgTex, texCoord);\n}");
                ShaderProgramBuilder textureProgramBuilder = ShaderProgram.builder(context);
                textureProgramBuilder.attach(Handles.own(textureVertexShader));
                textureProgramBuilder.attach(Handles.own(textureFragmentShader));
                ShaderProgram textureProgram = textureProgramBuilder.build();
                Mesh mesh = Mesh.create(context, VertexBuffer.of(GlEffectsProcessor.VERTEX_POSITIONS), VertexBuffer.of(GlEffectsProcessor.TEXTURE_COORDINATES));
                Tracer processorTracer = tracer;
                GlEffectsProcessor glProcessor = new GlEffectsProcessor(context, executor, mesh, externalProgram, textureProgram, framebuffer, dimensions, firstTexture, firstTarget, secondTexture, secondTarget, processorTracer);
                processorTracer.end();
                recordingEffects.processor = glProcessor;
                EffectsProcessor effectsProcessor = recordingEffects.processor;
                ArrayList sortedEffects = new ArrayList(recordingEffects.effects);
                // The sort is done on a copy, so the effects collection itself keeps its order.
                Collections.sort(sortedEffects, EffectOrder.COMPARATOR);
                ArrayList boundEffects = new ArrayList();
                int size2 = sortedEffects.size();
                // Only enabled effects are bound. With three sorted effects whose middle one is
                // disabled, two bound effects reach the processor, still in sorted order.
                while (i < size2) {
                    Effect effect = (Effect) sortedEffects.get(i);
                    if (effect.isEnabled()) {
                        boundEffects.add(effect.bind(effectsProcessor));
                    }
                    i++;
                }
                ((GlEffectsProcessor) effectsProcessor).effects = OptionList.copyOf(boundEffects);
                optionalProcessor = nza.b(recordingEffects.processor);
            } else {
                optionalProcessor = nyi.a;
            }
        } else {
            optionalProcessor = nyi.a;
        }
        // By default, the camera writes straight into the recording surface.
        oxj recordingSurfaceFuture = oxt.a((Surface) recordingSurfaceMaybe.b());
        // With a processor present, the processor outputs into the recording surface at the stream
        // size. The camera instead writes into the processor's input surface, which is delivered
        // as a future.
        if (optionalProcessor.a()) {
            ((EffectsProcessor) optionalProcessor.b()).setOutput((Surface) recordingSurfaceMaybe.b(), sessionConfig.recordingStream().format().size());
            recordingSurfaceFuture = ((EffectsProcessor) optionalProcessor.b()).inputSurface();
        }
        // SessionConfigurer runs on the chosen surface once its future completes, on the thread
        // that completes it, via DirectExecutor.
        return ovw.a(recordingSurfaceFuture, new SessionConfigurer(captureSessionFactory, surfaceHolder, traceToken), DirectExecutor.INSTANCE);
    }
}
