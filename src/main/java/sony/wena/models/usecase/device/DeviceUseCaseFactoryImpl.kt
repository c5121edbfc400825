/*
 * Supplies the object DeviceUseCase.Factory's companion delegates to, inheriting the default
 * create.
 */
package sony.wena.models.usecase.device

import sony.wena.models.repository.Repository
import sony.wena.models.repository.device.DeviceRepository

object DeviceUseCaseFactoryImpl : DeviceUseCase.Factory
