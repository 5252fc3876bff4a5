/*
 * Builds a three-by-three remote-control pad for a turtle. Eight bordered image buttons around the
 * edge send movement, turning, digging and placing commands, and the centre cell switches the
 * owning GuiTurtleRemote between the turtle view and the normal view. A press queues a named
 * "edu_" event on the computer held by ContainerTurtleRemote, but only while no program runs and
 * no other player holds the lock. update() re-reads the container's program state and lock view
 * and the gui's view flags each time it is called. It then sets every button's locked state,
 * tooltip and visibility before updating the child widgets.
 */
package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.shared.computer.core.IComputer;
import dan200.computercraftedu.client.gui.GuiTurtleRemote;
import dan200.computercraftedu.shared.programs.ProgramState;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import dan200.computercraftedu.shared.turtle.inventory.TurtleLockView;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

public class WidgetRemoteControls extends WidgetContainer {

    /**
     * Owner screen; it answers canShowTurtleView and isTurtleView and performs both view switches.
     */
    private GuiTurtleRemote m_gui;
    /**
     * Source of the program state, lock view, owner name and computer that every press and every
     * update reads.
     */
    private ContainerTurtleRemote m_container;
    /**
     * The eight action buttons are kept in fields so update() can lock them together; the two view
     * buttons are kept so their visibility can be swapped.
     */
    private WidgetImageButton m_upButton;
    private WidgetImageButton m_forwardButton;
    private WidgetImageButton m_digButton;
    private WidgetImageButton m_turnLeftButton;
    private WidgetImageButton m_showTurtleViewButton;
    private WidgetImageButton m_showNormalViewButton;
    private WidgetImageButton m_turnRightButton;
    private WidgetImageButton m_downButton;
    private WidgetImageButton m_backButton;
    private WidgetImageButton m_placeButton;

    public WidgetRemoteControls(int x, int y, GuiTurtleRemote gui, ContainerTurtleRemote container) {
        // The pad is 62 pixels square, and action cells sit on a 22-pixel pitch starting at 1, so
        // column 2, row 1 lands at x = 1 + 44 = 45, y = 1 + 22 = 23.
        super(x, y, 62, 62);
        m_gui = gui;
        m_container = container;
        {
            // Each action listener tests, at the moment of the press, the same two conditions
            // update() uses, so a press is dropped if the state changed since the last update.
            addWidget(new WidgetBorderedWidget(m_upButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/items/moveUp.png"), "item.computercraftedu:moveUp.name",
                    1 + 22 * 0, 1 + 22 * 0,
                    16, 16,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            if (m_container.getProgramState() == ProgramState.Stopped && !isLockedByAnother()) {
                                queueEvent("edu_up");
                            }
                        }
                    }
            )));

            addWidget(new WidgetBorderedWidget(m_forwardButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/items/moveForward.png"), "item.computercraftedu:moveForward.name",
                    1 + 22 * 1, 1 + 22 * 0,
                    16, 16,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            if (m_container.getProgramState() == ProgramState.Stopped && !isLockedByAnother()) {
                                queueEvent("edu_forward");
                            }
                        }
                    }
            )));

            addWidget(new WidgetBorderedWidget(m_digButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/items/dig.png"), "item.computercraftedu:dig.name",
                    1 + 22 * 2, 1 + 22 * 0,
                    16, 16,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            if (m_container.getProgramState() == ProgramState.Stopped && !isLockedByAnother()) {
                                queueEvent("edu_dig");
                            }
                        }
                    }
            )));

            addWidget(new WidgetBorderedWidget(m_turnLeftButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/items/turnLeft.png"), "item.computercraftedu:turnLeft.name",
                    1 + 22 * 0, 1 + 22 * 1,
                    16, 16,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            if (m_container.getProgramState() == ProgramState.Stopped && !isLockedByAnother()) {
                                queueEvent("edu_turnLeft");
                            }
                        }
                    }
            )));

            // Both view buttons share the centre cell at (22, 22) and are 18 pixels square, two
            // more than the icons, with no border; their visibility flags are opposite values of
            // isTurtleView, so only one shows at a time.
            addWidget(m_showTurtleViewButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/gui/button_show_turtle_view.png"), "gui.computercraftedu:remote.show_turtle_view",
                    1 + 18 * 1 + 3, 1 + 18 * 1 + 3,
                    16 + 2, 16 + 2,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            m_gui.showTurtleView();
                        }
                    }
            ));

            // Initial lock and visibility are set here as well as in update(), so the state is
            // right before the first update(); the turtle-view button locks, with the too-far
            // tooltip, whenever the gui says the turtle view cannot be shown.
            m_showTurtleViewButton.setLocked(!m_gui.canShowTurtleView());
            m_showTurtleViewButton.setLockedTooltip(I18n.func_135052_a("gui.computercraftedu:remote.turtle_too_far"));
            m_showTurtleViewButton.setVisible(!m_gui.isTurtleView());

            addWidget(m_showNormalViewButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/gui/button_show_normal_view.png"), "gui.computercraftedu:remote.show_normal_view",
                    1 + 18 * 1 + 3, 1 + 18 * 1 + 3,
                    16 + 2, 16 + 2,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            m_gui.showNormalView();
                        }
                    }
            ));

            // The normal-view button is never locked, so returning to the normal view is always
            // possible.
            m_showNormalViewButton.setLocked(false);
            m_showNormalViewButton.setVisible(m_gui.isTurtleView());

            addWidget(new WidgetBorderedWidget(m_turnRightButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/items/turnRight.png"), "item.computercraftedu:turnRight.name",
                    1 + 22 * 2, 1 + 22 * 1,
                    16, 16,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            if (m_container.getProgramState() == ProgramState.Stopped && !isLockedByAnother()) {
                                queueEvent("edu_turnRight");
                            }
                        }
                    }
            )));

            addWidget(new WidgetBorderedWidget(m_downButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/items/moveDown.png"), "item.computercraftedu:moveDown.name",
                    1 + 22 * 0, 1 + 22 * 2,
                    16, 16,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            if (m_container.getProgramState() == ProgramState.Stopped && !isLockedByAnother()) {
                                queueEvent("edu_down");
                            }
                        }
                    }
            )));

            addWidget(new WidgetBorderedWidget(m_backButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/items/moveBack.png"), "item.computercraftedu:moveBack.name",
                    1 + 22 * 1, 1 + 22 * 2,
                    16, 16,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            if (m_container.getProgramState() == ProgramState.Stopped && !isLockedByAnother()) {
                                queueEvent("edu_back");
                            }
                        }
                    }
            )));

            addWidget(new WidgetBorderedWidget(m_placeButton = new WidgetImageButton(
                    new ResourceLocation("computercraftedu", "textures/items/place.png"), "item.computercraftedu:place.name",
                    1 + 22 * 2, 1 + 22 * 2,
                    16, 16,
                    new IButtonListener() {
                        @Override
                        public void onButtonPressed(WidgetButton button) {
                            if (m_container.getProgramState() == ProgramState.Stopped && !isLockedByAnother()) {
                                queueEvent("edu_place");
                            }
                        }
                    }
            )));
        }
    }

    @Override
    public void update() {
        // A lock held by another player takes precedence over a running program, so its tooltip
        // wins when both apply, and it names the owner when the container reports one; when
        // neither applies, locked stays false and the tooltip null.
        ProgramState programState = m_container.getProgramState();
        boolean locked = false;
        String lockedTooltip = null;
        if (isLockedByAnother()) {
            locked = true;
            String owner = m_container.getOwner();
            if (owner != null) {
                lockedTooltip = I18n.func_135052_a("gui.computercraftedu:remote.locked_by", owner);
            } else {
                lockedTooltip = I18n.func_135052_a("gui.computercraftedu:remote.locked");
            }
        } else if (programState != ProgramState.Stopped) {
            locked = true;
            lockedTooltip = I18n.func_135052_a("gui.computercraftedu:remote.program_running");
        }
        // All eight action buttons receive the same state, so they always lock and unlock
        // together.
        m_upButton.setLocked(locked);
        m_upButton.setLockedTooltip(lockedTooltip);
        m_forwardButton.setLocked(locked);
        m_forwardButton.setLockedTooltip(lockedTooltip);
        m_digButton.setLocked(locked);
        m_digButton.setLockedTooltip(lockedTooltip);
        m_turnLeftButton.setLocked(locked);
        m_turnLeftButton.setLockedTooltip(lockedTooltip);
        m_turnRightButton.setLocked(locked);
        m_turnRightButton.setLockedTooltip(lockedTooltip);
        m_downButton.setLocked(locked);
        m_downButton.setLockedTooltip(lockedTooltip);
        m_backButton.setLocked(locked);
        m_backButton.setLockedTooltip(lockedTooltip);
        m_placeButton.setLocked(locked);
        m_placeButton.setLockedTooltip(lockedTooltip);
        // The view buttons are refreshed on every update because canShowTurtleView and
        // isTurtleView are re-read each time.
        m_showTurtleViewButton.setLocked(!m_gui.canShowTurtleView());
        m_showTurtleViewButton.setVisible(!m_gui.isTurtleView());
        m_showNormalViewButton.setVisible(m_gui.isTurtleView());
        // Children are updated last, after their lock and visibility have been set.
        super.update();
    }

    /**
     * Sends a named event to the turtle's computer; when the container has no computer, the press
     * is dropped without error.
     */
    private void queueEvent(String event) {
        IComputer computer = m_container.getComputer();
        if (computer != null) {
            computer.queueEvent(event);
        }
    }

    /**
     * True only for the LockedByAnother lock view; every other lock view leaves the controls
     * usable.
     */
    private boolean isLockedByAnother() {
        return m_container.getLockView() == TurtleLockView.LockedByAnother;
    }

}
