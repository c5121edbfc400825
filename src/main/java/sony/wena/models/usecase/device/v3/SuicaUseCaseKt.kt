package sony.wena.models.usecase.device.v3
