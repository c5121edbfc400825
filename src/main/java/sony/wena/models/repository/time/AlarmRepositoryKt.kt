package sony.wena.models.repository.time
