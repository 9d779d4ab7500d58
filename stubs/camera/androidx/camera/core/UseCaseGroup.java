/*
 * Stand-in for CameraX's UseCaseGroup (androidx.camera.core, not served here): use cases bound
 * together under one view port.
 */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UseCaseGroup {
    private final List<UseCase> useCases;
    private final ViewPort viewPort;

    UseCaseGroup(List<UseCase> useCases, ViewPort viewPort) {
        this.useCases = Collections.unmodifiableList(new ArrayList<>(useCases));
        this.viewPort = viewPort;
    }

    public List<UseCase> getUseCases() {
        return useCases;
    }

    public ViewPort getViewPort() {
        return viewPort;
    }

    public static final class Builder {
        private final List<UseCase> useCases = new ArrayList<>();
        private ViewPort viewPort;

        public Builder addUseCase(UseCase useCase) {
            useCases.add(useCase);
            return this;
        }

        public Builder setViewPort(ViewPort viewPort) {
            this.viewPort = viewPort;
            return this;
        }

        /**
         * Builds even with no use cases added, where CameraX's builder throws
         * IllegalArgumentException for an empty group.
         */
        public UseCaseGroup build() {
            return new UseCaseGroup(useCases, viewPort);
        }
    }
}
