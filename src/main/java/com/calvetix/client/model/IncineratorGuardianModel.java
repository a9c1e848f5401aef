package com.calvetix.client.model;

import com.calvetix.client.renderer.state.IncineratorGuardianRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The guardian's humanoid model. All animation is read from the render state, which the renderer
 * fills each frame.
 */
public class IncineratorGuardianModel extends EntityModel<IncineratorGuardianRenderState> {

    private static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public IncineratorGuardianModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    /**
     * The renderer scales the model by 2, so it is built at half the guardian's 1.6 x 3.2 blocks:
     * about 13 px wide and 26 px tall at 16 px a block. Y points down and the feet stand at y 24:
     * legs 10 px, body 9 px, head 7 px.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-3.5F, -7.0F, -3.5F, 7.0F, 7.0F, 7.0F), PartPose.offset(0.0F, 5.0F, 0.0F));
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 16)
                .addBox(-4.0F, 0.0F, -2.5F, 8.0F, 9.0F, 5.0F), PartPose.offset(0.0F, 5.0F, 0.0F));
        // Arms hang from the shoulders, 2.5 px wide beside the 8 px body: 13 px in all.
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(28, 16)
                .addBox(-2.5F, -1.0F, -1.5F, 2.5F, 10.0F, 3.0F), PartPose.offset(-4.0F, 6.0F, 0.0F));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 16)
                .addBox(0.0F, -1.0F, -1.5F, 2.5F, 10.0F, 3.0F), PartPose.offset(4.0F, 6.0F, 0.0F));
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 32)
                .addBox(-2.0F, 0.0F, -2.0F, 4.0F, 10.0F, 4.0F), PartPose.offset(-2.0F, 14.0F, 0.0F));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(16, 32)
                .addBox(-2.0F, 0.0F, -2.0F, 4.0F, 10.0F, 4.0F), PartPose.offset(2.0F, 14.0F, 0.0F));

        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(IncineratorGuardianRenderState state) {
        // Starts every frame from the rest pose.
        super.setupAnim(state);

        // The head follows the look; the state holds degrees, parts take radians.
        this.head.yRot = state.yRot * DEG_TO_RAD;
        this.head.xRot = state.xRot * DEG_TO_RAD;

        // Walk: legs swing in opposite directions, each arm against its leg at half the angle.
        float swing = (float) Math.cos(state.walkAnimationPos * 0.6F) * 1.2F * state.walkAnimationSpeed;
        this.rightLeg.xRot = swing;
        this.leftLeg.xRot = -swing;
        this.rightArm.xRot = -swing * 0.5F;
        this.leftArm.xRot = swing * 0.5F;

        // Idle: the arms sway slightly outward, one cycle about every 70 ticks.
        float sway = 0.05F + 0.04F * (float) Math.sin(state.ageInTicks * 0.09F);
        this.rightArm.zRot = sway;
        this.leftArm.zRot = -sway;

        if (state.slamTicks > 0) {
            // The slam goal runs 20 ticks and lands on tick 15: the arms rise over the head until
            // then, and are brought down in front for the rest.
            float armAngle = state.slamTicks < 15
                    ? -(float) Math.PI * state.slamTicks / 15.0F
                    : -0.4F;
            this.rightArm.xRot = armAngle;
            this.leftArm.xRot = armAngle;
        } else if (state.beamTicks > 0) {
            // Both arms and the head aim straight ahead while the beam runs.
            this.rightArm.xRot = -(float) Math.PI / 2.0F;
            this.leftArm.xRot = -(float) Math.PI / 2.0F;
            this.head.xRot = 0.0F;
            this.head.yRot = 0.0F;
        }

        if (state.isCharging) {
            // Leans forward into the charge, arms swept back.
            this.body.xRot = 0.5F;
            this.head.xRot -= 0.3F;
            this.rightArm.xRot = 0.8F;
            this.leftArm.xRot = 0.8F;
        }
    }
}
